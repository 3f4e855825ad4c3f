/*
 * Declares a private object with no members, visible only here.
 */
package cn.dradanor.utils.ktx

private object Sdk
