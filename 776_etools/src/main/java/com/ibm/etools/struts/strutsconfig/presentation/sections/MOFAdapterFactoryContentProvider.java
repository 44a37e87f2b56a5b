package com.ibm.etools.struts.strutsconfig.presentation.sections;

import com.ibm.etools.struts.strutsconfig.presentation.StrutsconfigSection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.swt.widgets.Display;

/**
 * A content provider that reacts only to changes of the meta objects it watches: the features it
 * is given, and the objects of the classes it is given. A watched change refreshes its viewer and
 * the sections that show it.
 */
public class MOFAdapterFactoryContentProvider extends AdapterFactoryContentProvider {

	private final List fMetaObjects = new ArrayList();
	private final List fSections = new ArrayList();

	public MOFAdapterFactoryContentProvider(AdapterFactory adapterFactory, EObject metaObject) {
		super(adapterFactory);
		addMetaObject(metaObject);
	}

	public void addMetaObject(EObject metaObject) {
		if (metaObject != null && !fMetaObjects.contains(metaObject))
			fMetaObjects.add(metaObject);
	}

	public void addSection(StrutsconfigSection section) {
		if (!fSections.contains(section))
			fSections.add(section);
	}

	protected boolean isWatched(Notification notification) {
		if (fMetaObjects.contains(notification.getFeature()))
			return true;
		Object notifier = notification.getNotifier();
		return notifier instanceof EObject && fMetaObjects.contains(((EObject) notifier).eClass());
	}

	public void notifyChanged(Notification notification) {
		if (!isWatched(notification))
			return;
		super.notifyChanged(notification);
		if (fSections.isEmpty())
			return;
		Display display = Display.getDefault();
		display.asyncExec(new Runnable() {
			public void run() {
				for (Iterator it = new ArrayList(fSections).iterator(); it.hasNext();)
					((StrutsconfigSection) it.next()).refresh();
			}
		});
	}
}
