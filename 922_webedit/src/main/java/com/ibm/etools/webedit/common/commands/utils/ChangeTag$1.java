/*
 * Declares an empty package-private class with no members.
 */
package com.ibm.etools.webedit.common.commands.utils;

class ChangeTag$1 {
}
