package org.eclipse.ve.internal.cde.core;

import org.eclipse.swt.graphics.Image;

/**
 * Stand-in for the visual editor's error holder (not served): only its error type, a severity with
 * the error that caused it and an image to mark it with.
 */
public interface IErrorHolder {

	abstract class ErrorType {
		private final int severity;
		private final ErrorType cause;

		protected ErrorType(int severity, ErrorType cause) {
			this.severity = severity;
			this.cause = cause;
		}

		public int getSeverity() {
			return severity;
		}

		public ErrorType getCause() {
			return cause;
		}

		public abstract Image getImage();

		private static Image warningErrorImage;

		/** The shared warning image of the workbench (not to be disposed by callers). */
		public static Image getWarningErrorImage() {
			if (warningErrorImage == null)
				warningErrorImage = org.eclipse.ui.PlatformUI.getWorkbench().getSharedImages().getImage(org.eclipse.ui.ISharedImages.IMG_OBJS_WARN_TSK);
			return warningErrorImage;
		}
	}
}
