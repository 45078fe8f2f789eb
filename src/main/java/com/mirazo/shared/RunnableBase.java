/*
 * Abstract Runnable with no members of its own; subclasses supply run().
 */
package com.mirazo.shared;

abstract class RunnableBase implements Runnable
{
}
