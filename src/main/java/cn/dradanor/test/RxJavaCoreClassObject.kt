/*
 * Holds one mutable value that the chaining extensions below transform.
 */
package cn.dradanor.test

class RxJavaCoreClassObject<T>(var valueItem: T)
