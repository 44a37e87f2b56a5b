// Stand-in: Visual Editor Java core (org.eclipse.ve.java.core, not served) ToolTipAssistFactory, the tool tip sections of a bean.
package org.eclipse.ve.internal.java.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.jem.internal.instantiation.base.IJavaInstance;
import org.eclipse.jem.internal.proxy.core.IBeanProxy;
import org.eclipse.jem.internal.proxy.core.IMethodProxy;
import org.eclipse.jem.internal.proxy.core.ThrowableProxy;
import org.eclipse.ve.internal.cde.core.IErrorHolder;
import org.eclipse.ve.internal.cde.core.IErrorNotifier;
import org.eclipse.ve.internal.cde.core.ToolTipProcessor;

/** Tool tip sections for a bean: its type, then one per current error. */
public class ToolTipAssistFactory {

	/** Shows the exception a no-argument get method of the live bean throws; nothing when it returns normally. */
	public static class GetMethodErrorProcessor implements ToolTipProcessor {
		private final IBeanProxy bean;
		private final String methodName;

		public GetMethodErrorProcessor(IBeanProxy bean, String methodName) {
			this.bean = bean;
			this.methodName = methodName;
		}

		public IFigure createFigure() {
			if (bean == null)
				return null;
			IMethodProxy method = bean.getTypeProxy().getMethodProxy(methodName);
			if (method == null)
				return null;
			try {
				method.invoke(bean);
				return null;
			} catch (ThrowableProxy e) {
				return new Label(methodName + ": " + e.getMessage(), IErrorHolder.ErrorType.getWarningErrorImage()); //$NON-NLS-1$
			}
		}
	}

	/** The bean's type section, followed by a section for each error the notifier (may be null) holds. */
	public static ToolTipProcessor[] createToolTipProcessors(final IJavaInstance bean, IErrorNotifier notifier) {
		List processors = new ArrayList();
		processors.add(new ToolTipProcessor() {
			public IFigure createFigure() {
				return new Label(bean.getJavaType().getQualifiedName());
			}
		});
		if (notifier != null)
			for (Iterator it = notifier.getErrors().iterator(); it.hasNext();) {
				final IErrorHolder.ErrorType error = (IErrorHolder.ErrorType) it.next();
				processors.add(new ToolTipProcessor() {
					public IFigure createFigure() {
						return new Label(error.getImage());
					}
				});
			}
		return (ToolTipProcessor[]) processors.toArray(new ToolTipProcessor[processors.size()]);
	}
}
