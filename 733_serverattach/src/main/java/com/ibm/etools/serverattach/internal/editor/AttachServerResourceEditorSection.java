/*
 * Declares an empty section class with no members.
 */
package com.ibm.etools.serverattach.internal.editor;

public class AttachServerResourceEditorSection {
}
