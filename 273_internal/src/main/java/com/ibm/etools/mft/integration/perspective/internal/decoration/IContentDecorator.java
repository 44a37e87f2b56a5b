/*
 * A single hide callback, which ContentDecoratorManager invokes on each registered decorator other
 * than the one that asked.
 */
package com.ibm.etools.mft.integration.perspective.internal.decoration;

public interface IContentDecorator {
	public void hide();
}
