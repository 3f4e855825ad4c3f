/*
 * Declares a private, memberless object that nothing outside can reach.
 */
package cn.dradanor.utils.ktx

private object Jdk
