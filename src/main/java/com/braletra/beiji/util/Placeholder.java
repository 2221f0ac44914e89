/*
 * Empty package-private class with no members or behavior.
 */
package com.braletra.beiji.util;

class Placeholder
{
}
