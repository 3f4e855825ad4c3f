/*
 * Declares a private object with no members, reachable only here.
 */
package cn.dradanor.utils.ktx

private object Compat
