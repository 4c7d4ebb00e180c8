package cn.sinata.base

/**
 * Typed way to build a [BaseEvent]: `BaseEvent<String>(11021)` or `BaseEvent(11021, "text")`.
 * The type argument only documents the payload's type; the event stores it as it is.
 */
fun <T> BaseEvent(code: Int, data: T? = null): BaseEvent = BaseEvent(code, data as Any?)
