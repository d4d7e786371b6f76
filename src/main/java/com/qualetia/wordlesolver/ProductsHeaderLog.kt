/*
 * Supplies the fixed header logged before the product entries.
 */
package com.qualetia.wordlesolver

internal object ProductsHeaderLog : Function0<Any> {
    override fun invoke(): Any = "Adapty.Products:"
}
