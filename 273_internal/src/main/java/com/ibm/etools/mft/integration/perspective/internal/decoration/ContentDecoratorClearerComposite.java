/*
 * Lets a plain composite clear content decorations: any mouse movement over it asks the shared
 * ContentDecoratorManager to hide every decorator except this composite. It registers itself as
 * its own mouse-move listener in the constructor.
 */
package com.ibm.etools.mft.integration.perspective.internal.decoration;

import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseMoveListener;
import org.eclipse.swt.widgets.Composite;

public class ContentDecoratorClearerComposite extends Composite implements
		IContentDecorator, MouseMoveListener {

	ContentDecoratorManager cdManager = null;

	public ContentDecoratorClearerComposite(
			ContentDecoratorManager contentDecoratorManager,
			Composite container, int style) {
		super(container, style);
		cdManager = contentDecoratorManager;
		addMouseMoveListener(this);
	}

	/**
	 * Nothing to hide here, because the composite only prompts the other decorators to hide.
	 */
	@Override
	public void hide() {

	}

	@Override
	public void mouseMove(MouseEvent e) {
		cdManager.notifyOthersToHide(this);
	}
}
