package com.ibm.etools.portal.model.app20.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.edit.provider.INotifyChangedListener;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ViewerNotification;
import org.junit.Test;

import com.ibm.etools.portal.model.app20.JSRPortlet20Factory;
import com.ibm.etools.portal.model.app20.MimeTypeType;
import com.ibm.etools.portal.model.app20.SupportsType;

/** The JSR 286 item providers show contained elements as tree children and refresh labels on attribute changes. */
public class App20ItemProviderAdapterFactoryTest {

	@Test
	public void supportsShowsItsMimeTypeAndRelabelsOnIdChange() {
		App20ItemProviderAdapterFactory factory = new App20ItemProviderAdapterFactory();
		SupportsType supports = JSRPortlet20Factory.eINSTANCE.createSupportsType();
		MimeTypeType mime = JSRPortlet20Factory.eINSTANCE.createMimeTypeType();
		supports.setMimeType(mime);
		ITreeItemContentProvider provider = (ITreeItemContentProvider) factory.adapt(supports, ITreeItemContentProvider.class);
		assertTrue(provider.getChildren(supports).contains(mime));

		final List<Notification> fired = new ArrayList<Notification>();
		factory.addListener(new INotifyChangedListener() {
			public void notifyChanged(Notification notification) {
				fired.add(notification);
			}
		});
		supports.setId("s1");
		assertEquals(1, fired.size());
		assertTrue(((ViewerNotification) fired.get(0)).isLabelUpdate());
	}
}
