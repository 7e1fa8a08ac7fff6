/*
 * Declares an empty abstract class visible only within this package.
 */
package com.lanlevel.app;

abstract class APPClosure
{
}
