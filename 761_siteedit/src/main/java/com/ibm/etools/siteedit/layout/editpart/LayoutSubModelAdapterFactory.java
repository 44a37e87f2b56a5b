/*
 * Creates a LayoutSubModelAdapter for each areapart element whose "content" attribute names an
 * existing file relative to the factory's base. The adapter is attached to the element and
 * remembered, so release can release each one later. A target that already has a SubModelAdapter
 * simply gets that adapter back.
 */
package com.ibm.etools.siteedit.layout.editpart;

import com.ibm.etools.siteedit.layout.editor.FileUtil;
import com.ibm.etools.webedit.editor.editpart.adapter.SubModelAdapterFactory;
import com.ibm.sed.model.Adapter;
import com.ibm.sed.model.Notifier;

import java.util.Vector;

import org.eclipse.core.resources.IResource;
import org.w3c.dom.Node;

public class LayoutSubModelAdapterFactory extends SubModelAdapterFactory {
	private String base;
	private Vector adapters = null;

	public LayoutSubModelAdapterFactory(String base) {
		super(base);
		this.base = base;
	}

	/**
	 * Returns null for a null target, a target that is not a Node, or a name that does not start
	 * with "areapart". It also returns null when content is missing, empty or "none" in any case,
	 * when the base is empty, or when the file does not resolve or exist. The prefix check
	 * lowercases the name first, so "AreaPart2" also qualifies.
	 */
	public Adapter adapt(Notifier target) {
		if (target == null) return null;
		Adapter adapter = target.getExistingAdapter(subModelAdapterClass != null ? subModelAdapterClass : (subModelAdapterClass = loadClass("com.ibm.etools.webedit.editor.editpart.adapter.SubModelAdapter")));
		if (adapter != null) return adapter;

		if(target instanceof Node) {
			Node node = (Node)target;
			if(node.getNodeName().toLowerCase().startsWith("areapart")) { //$NON-NLS-1$
				if(!node.hasAttributes()) return null;
				Node att = node.getAttributes().getNamedItem("content"); //$NON-NLS-1$
				if(att == null) return null;
				String src = att.getNodeValue();
				if(src == null || src.length() <= 0) return null;
				if(src.compareToIgnoreCase("none") == 0) return null; //$NON-NLS-1$
				if(base == null || base.length() <= 0) return null;
				IResource f = FileUtil.getFile(base, src);
				if(f == null) return null;
				if(!f.exists()) return null;
				adapter = new LayoutSubModelAdapter(base, src);
				target.addAdapter(adapter);
				if(adapters == null) {
					adapters = new Vector();
				}
				adapters.add(adapter);
			}
		}
		return adapter;
	}
	
	/**
	 * Releases each adapter this factory created; a factory that created none does nothing.
	 */
	public void release() {
		if(adapters == null){
			return;
		}
		for(int i = 0; i < adapters.size(); i++){
			LayoutSubModelAdapter adapter = (LayoutSubModelAdapter)adapters.get(i);
			adapter.release();
		}
	}
	
	static Class subModelAdapterClass;
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
