// Stand-in for Adapty's error type (com.adapty.errors), part of the billing stand-in.
package com.adapty.errors

class AdaptyError(message: String) : Exception(message)
