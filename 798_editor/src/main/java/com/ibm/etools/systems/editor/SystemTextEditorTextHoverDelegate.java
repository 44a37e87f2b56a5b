/*
 * Combines hover providers contributed through the systemsEditorTextHovers extension point into a
 * single text hover. The static block collects each hover element of that extension point once per
 * class load. Each instance then creates objects from their class attributes and keeps those that
 * implement the hover interface. getHoverRegion asks the providers in order and records the index
 * of the first one that returns a region. The info, info2 and control-creator calls go to that
 * provider, so getHoverRegion must run before them for the same hover.
 */
package com.ibm.etools.systems.editor;

import java.util.List;
import java.util.Vector;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.text.IInformationControlCreator;
import org.eclipse.jface.text.IRegion;
import org.eclipse.jface.text.ITextViewer;
import org.eclipse.ui.texteditor.ITextEditor;

public class SystemTextEditorTextHoverDelegate implements ISystemTextEditorTextHover{

	public static final String Copyright = "(C) Copyright IBM Corp. 2011  All Rights Reserved."; //$NON-NLS-1$
	/**
	 * Index into hovers of the provider that supplied the last region, or -1 when none did.
	 */
	private int currentHover = -1;

	/**
	 * Shared by all instances and filled once by the static block below.
	 */
	private static Vector<IConfigurationElement> hoverConfigurationElements = new Vector<IConfigurationElement>();
	private Vector<ISystemTextEditorTextHover> hovers = new Vector<ISystemTextEditorTextHover>();
	
	static
	{
		// read in our extensions
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		IExtensionPoint ep = registry.getExtensionPoint("com.ibm.etools.systems.editor.systemsEditorTextHovers");  //$NON-NLS-1$
		IExtension[] extensions = ep.getExtensions();
		for (IExtension extension : extensions)
		{
			IConfigurationElement[] configElements = extension.getConfigurationElements();
			for (IConfigurationElement element : configElements)
			{
				// Element names are matched ignoring case.
				if (element.getName().equalsIgnoreCase("hover")) //$NON-NLS-1$
				{
					hoverConfigurationElements.add(element);
				}
			}
		}	
	}
	
	public SystemTextEditorTextHoverDelegate()
	{
		for (IConfigurationElement element : hoverConfigurationElements)
		{
			try
			{
				// Each instance creates its own provider objects; a provider that fails to load is
				// logged and skipped.
				Object executable = element.createExecutableExtension("class"); //$NON-NLS-1$
				if (executable instanceof ISystemTextEditorTextHover) {
					hovers.add((ISystemTextEditorTextHover) executable);
				}
			}
			catch (CoreException ce)
			{
				SystemEditorPlugin.logError("SystemTextEditorTextHoverDelegate", ce); //$NON-NLS-1$
			}
		}
	}
	
	protected List<ISystemTextEditorTextHover> getHovers() {
		return hovers;
	}
	
	public boolean hasHoverRegion() {
		if (currentHover > -1) {
			return true;
		}
		else {
			return false;
		}
	}
	
	@Override
	public IRegion getHoverRegion(ITextViewer textViewer, int offset) {
		IRegion region = null;
		
		try {
			// Reset before the search and advanced once per provider tried, so after a break it
			// holds the index of the provider that answered. For example, with three providers
			// where the second returns a region, it goes -1, 0, 1 and stops at 1.
			currentHover = -1;
			
			for (ISystemTextEditorTextHover hover : hovers)
			{
				region = hover.getHoverRegion(textViewer, offset);
				currentHover++;
	
				if (region != null) {
					break;
				}
			}
			// No provider answered, so the index is cleared and the info getters return null.
			if (region == null) {
				currentHover = -1;
			}
		} catch (Exception e) {
			// An exception from a provider is logged and not rethrown.
			SystemEditorPlugin.logError("SystemTextEditorTextHoverDelegate#getHoverRegion", e); //$NON-NLS-1$
		}
		
		return region;
	}
	
	@Override
	public String getHoverInfo(ITextViewer textViewer, IRegion hoverRegion) {
		if (currentHover > -1) {
			return hovers.get(currentHover).getHoverInfo(textViewer, hoverRegion);
		}
		else {
			return null;
		}
	}

	@Override
	public Object getHoverInfo2(ITextViewer textViewer, IRegion hoverRegion)
	{
		if (currentHover > -1) {
			return hovers.get(currentHover).getHoverInfo2(textViewer, hoverRegion);
		}
		else {
			return null;
		}
	}
	@Override
	public IInformationControlCreator getHoverControlCreator()
	{
		if (currentHover > -1) {
			return hovers.get(currentHover).getHoverControlCreator();
		}
		else {
			return null;
		}
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.systems.editor.ISystemTextEditorTextHover#setEditor(org.eclipse.ui.texteditor.ITextEditor)
	 */
	@Override
	public void setEditor(ITextEditor textEditor)
	{
		for (ISystemTextEditorTextHover hover : hovers)
		{
			// The editor is passed to every loaded provider, not only the current one.
			hover.setEditor(textEditor);
		}
	}
}
