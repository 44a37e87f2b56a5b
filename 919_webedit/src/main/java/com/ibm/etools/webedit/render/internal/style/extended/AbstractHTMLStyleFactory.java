/*
 * Style factory for a markup viewer that keeps the SWT Scrollable given at construction. It passes
 * that Scrollable to the standard and default container styles it creates. Flow containers get an
 * HTMLStyleDocument built from the render option alone.
 */
package com.ibm.etools.webedit.render.internal.style.extended;

import com.ibm.etools.webedit.render.internal.style.DefaultContainerStyle;
import com.ibm.etools.webedit.render.internal.style.HTMLContainerStyle;
import com.ibm.etools.webedit.render.internal.style.StandardContainerStyle;
import com.ibm.etools.xve.renderer.style.ContainerStyle;
import com.ibm.etools.xve.renderer.style.RenderOption;
import com.ibm.etools.xve.renderer.style.XMLStyle;
import com.ibm.etools.xve.renderer.style.XMLStyleFactoryImpl;

import org.eclipse.swt.widgets.Scrollable;

/**
 * HTMLStyle factory implementation for each HTML/WML/ or OtherTypeofMarkup viewer
 *
 */
public abstract class AbstractHTMLStyleFactory extends XMLStyleFactoryImpl{
	// the scrollable containing style factory.
	private Scrollable scrollable;


	/**
	 * Constructor of AbstractHTMLStyleFactory
	 */
	public AbstractHTMLStyleFactory(Scrollable scrollable) {
		super();
		// Stored as given and handed unchanged to every container style this factory creates.
		this.scrollable = scrollable;
	}

	public HTMLContainerStyle createContainerStyle(RenderOption option) {
		return new StandardContainerStyle(scrollable, option);
	}

	public XMLStyle createFlowContainerStyle(RenderOption option) {
		return new HTMLStyleDocument(option);
	}

	public ContainerStyle createDefaultContainerStyle(){
		return new DefaultContainerStyle(scrollable);
	}

}
