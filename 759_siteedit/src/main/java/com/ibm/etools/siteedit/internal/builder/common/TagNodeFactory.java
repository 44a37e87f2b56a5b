/*
 * Builds TagNode instances for a parser, with create as the single hook; the default factory
 * attaches an ErrorReporterTagNode built from the file, the tag's start position, line number and
 * inner text.
 */
package com.ibm.etools.siteedit.internal.builder.common;

import org.eclipse.core.resources.IFile;

public abstract class TagNodeFactory {

    public abstract TagNode create(final int type, final String tagName, final TagAttr attr, final int startPosition, final int lineNumber, final String tagInnerText);

    public static TagNodeFactory getDefFactory(final IFile file) {
        return new DefFactory(file);
    }

    public static class DefFactory extends TagNodeFactory {

        protected IFile file;

        public DefFactory(final IFile file) {
            super();
            this.file = file;
        }

        /**
         * Type, name and attributes go to the TagNode unchanged; the position, line and text are
         * kept only in the new error reporter.
         */
        public TagNode create(final int type, final String tagName, final TagAttr attr, final int startPosition, final int lineNumber, final String tagInnerText) {
            return new TagNode(type, tagName, attr, new ErrorReporterTagNode(this.file, startPosition, lineNumber, tagInnerText));
        }
    }

}
