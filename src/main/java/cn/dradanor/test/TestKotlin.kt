/*
 * Declares an empty class with no members or behavior.
 */
package cn.dradanor.test

class TestKotlin
