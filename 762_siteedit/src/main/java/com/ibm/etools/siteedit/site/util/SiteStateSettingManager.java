package com.ibm.etools.siteedit.site.util;

import com.ibm.etools.siteedit.internal.core.util.SiteXmlDocumentUtil;
import com.ibm.etools.siteedit.site.editor.SiteDesignerPlugin;
import com.ibm.etools.siteedit.site.model.GroupModel;
import com.ibm.etools.siteedit.site.model.PageModel;
import com.ibm.etools.siteedit.site.model.SiteComponent;
import com.ibm.etools.siteedit.site.model.SiteComponentIterator;
import com.ibm.etools.siteedit.site.model.SiteComponentType;
import com.ibm.etools.siteedit.site.model.SiteComponentVisitor;
import com.ibm.etools.siteedit.site.model.SiteModel;
import com.ibm.etools.siteedit.site.model.WebprojectModel;

import java.util.HashMap;

import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * manage the UI state setting.
 * save/load data from file on disk.
 *
 */
public class SiteStateSettingManager {
	
	/** project element name */
	private static final String PROJECT_ELEMENT_NAME = "project"; //$NON-NLS-1$
	
	/** project attribute name */
	private static final String PROJECT_ATTTR_NAME = "name"; //$NON-NLS-1$
	
	/** project attribute for version info */
	private static final String PROJECT_ATTR_VERSION = "version"; //$NON-NLS-1$
	
	/** project attribute for initialization of the Site project */
	private static final String PROJECT_ATTR_INIT = "init"; //$NON-NLS-1$
	
	/** real context file element name */
	private static final String REALIZE_INFO_KEY = "realizeinfo"; //$NON-NLS-1$
	
	/** realize context file type key */
	private static final String REALIZE_INFO_ATT_TYPE = "type"; //$NON-NLS-1$

	/** realize context file path key */
	private static final String REALIZE_INFO_ATT_LOCATION = "location"; //$NON-NLS-1$

	/** Current version number */
	private static final String CURRENT_VERSION = "7.0.0"; //$NON-NLS-1$
		
	/** current project in this site */
	private final Element root;
	
	/** UI status parameter. */
	/* package */  static final class Data {
		private Data() {}
		
		boolean opened = true;
		boolean hanging = false;
		boolean focused = false;
		int focusednum = -1;
		
		/**
		 * focusednum is not checked; it is only written while focused is true.
		 */
		boolean isDefault() {
			if (opened && !hanging && !focused) {
				return true;
			} else {
				return false;
			}
		}
	}
	
	/** UI status parameter map */
	final HashMap map = new HashMap(){

		private static final long serialVersionUID = 1L;
		// A null key is dropped and null is returned; getKey yields null for components that are
		// not pages, web projects or groups, so their state is never stored.
		public Object put(Object key, Object value) {
			if(key == null){
				return null;
			}
			return super.put(key, value);
		}
		
	};
	
	/**
	 * Update data on xml document model.
	 * @param sc SiteComponent object key.
	 * @param data the data value of the UI state for the component
	 */
	final void updateXmlData(SiteComponent sc, Data data){
		Element e = findElement("data", getKey(sc)); //$NON-NLS-1$
		
		// Remove <data> element if not needed
		if(e != null && data.isDefault()){
			e.getParentNode().removeChild(e);
			e = null;
		}

		// create only necessary elements
		if(e == null && !data.isDefault()){
			e = getElement("data", getKey(sc)); //$NON-NLS-1$
		}
		
		if(e != null){
			if(data.opened)
				e.removeAttribute("closed"); //$NON-NLS-1$
			else
				e.setAttribute("closed", String.valueOf(true)); //$NON-NLS-1$

			if(data.hanging)
				e.setAttribute("hanging", String.valueOf(true)); //$NON-NLS-1$
			else
				e.removeAttribute("hanging"); //$NON-NLS-1$
			
			if(data.focused)
				e.setAttribute("focusedparent", Integer.toString(data.focusednum)); //$NON-NLS-1$
			else
				e.removeAttribute("focusedparent"); //$NON-NLS-1$
			
		}
	}
	
	/**
	 * Remove UI state data from xml document model.
	 * @param sc
	 */
	private void removeXmlData(SiteComponent sc){
		Element e = findElement("data", getKey(sc)); //$NON-NLS-1$
		if(e != null){
			e.getParentNode().removeChild(e);
		}
	}
	
	/**
	 * Rename the xml element.
	 * @param from from SiteComponent object
	 * @param to to SiteComponent object
	 */
	private void renameXmlData(SiteComponent from, SiteComponent to){
		//when move the linked page, the from and to may be has no init key.
		Element e = findElement("data", getKey(from)); //$NON-NLS-1$
		if(e != null){
			e.setAttribute("src", getKey(to)); //$NON-NLS-1$
		}
	}
	
	/**
	 * Load the UI status value from file,
	 * and make the data map from xml document node.
	 */
	private void loadSetting(){

		if(root == null){
			return;
		}
		Node n = root.getFirstChild();
		while(n != null){
			if(n.getNodeType() == Node.ELEMENT_NODE &&
					n.getNodeName().equals("data")){ //$NON-NLS-1$
				Element e = (Element) n;
				
				Data data = new Data();

				// Boolean.valueOf is true only for "true" in any case; a missing attribute reads
				// as an empty string and leaves the default.
				if(Boolean.valueOf(e.getAttribute("closed"))){ //$NON-NLS-1$
					data.opened = false;
				}

				if(Boolean.valueOf(e.getAttribute("hanging"))){ //$NON-NLS-1$
					data.hanging = true;
				}

				String focusedAttr = e.getAttribute("focusedparent"); //$NON-NLS-1$
				// Integer.parseInt throws NumberFormatException if the attribute is not a decimal
				// integer, which stops the load.
				if(focusedAttr != null && focusedAttr.length() >0){
					data.focused = true;
					data.focusednum = Integer.parseInt(focusedAttr);
				}

				// Entries are keyed by the stored src, which is the same string getKey builds, so
				// lookups by component match what was loaded.
				map.put(e.getAttribute("src"), data); //$NON-NLS-1$
			}
			n = n.getNextSibling() ;
		}

	}
	
	/**
	 * Get the key string from the SiteComponent object.
	 * The key is a identifier string for the SiteComponent object in this SiteStateSettingManager.
	 * The strings for pages, web pojects and group objects are different from each other. 
	 * @param sc SiteComonent object
	 * @return the key string
	 */
	private String getKey(SiteComponent sc){
		// Prefixes keep the three kinds apart: a page with src "a.html" and id 3 gives
		// "Page/a.html/3", a web project with src "w" gives "Web/w", a group with id 5 gives
		// "Group/5".
		if(sc instanceof PageModel){
			return "Page/" + ((PageModel)sc).getSRC() + "/" + ((PageModel)sc).getId();  //$NON-NLS-1$ //$NON-NLS-2$
		}
		else if(sc instanceof WebprojectModel){
			return "Web/" + ((WebprojectModel)sc).getSRC();  //$NON-NLS-1$
		}
		else if(sc instanceof GroupModel){
			return "Group/" + ((GroupModel)sc).getGourpId(); //$NON-NLS-1$
		}
		return null;
	}
	
	/**
	 * Get the project element.
	 * @return project element
	 */
	Element getProjectElement(){
		return root;
	}
	
	/**
	 * Release this object.
	 */
	public void dispose(){
		SettingFile.getInstance().release(root.getAttribute(PROJECT_ATTTR_NAME));
	}
	
	/**
	 * Save this object data using SettingsFile file.
	 */
	public void save(){
		SettingFile.getInstance().save();
	}
	
	/**
	 * Set new page container.
	 * @param container is fullpath to container
	 */
	public void setNewPageContainer(String container) {
		if (null == root) return;
		
		Node contNode = null;
		for (Node node = root.getFirstChild(); node != null; node = node.getNextSibling()) {
			// Only the first container element is used; any later ones are ignored.
			if (node.getNodeType() == Node.ELEMENT_NODE && node.getNodeName().equals("container")) { //$NON-NLS-1$
			    contNode = node;
			    break;
			}
		}
		
		if (null == contNode) {
		    contNode = root.getOwnerDocument().createElement("container"); //$NON-NLS-1$
		    root.appendChild(contNode);
		}
		
		((Element)contNode).setAttribute("src", container); //$NON-NLS-1$
	}
	
	/**
	 * Get the new page container.
	 * @return new page container.
	 */
	public String getNewPageContainer() {
		if(null == root) return null;

		Node contNode = null;
		for (Node node = root.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node.getNodeType() == Node.ELEMENT_NODE && node.getNodeName().equals("container")) { //$NON-NLS-1$
			    contNode = node;
			    break;
			}
		}
		
		if (contNode == null) {
		    return null;
		}
		
		return ((Element)contNode).getAttribute("src"); //$NON-NLS-1$
	}
	
	/**
	 * Remove the key of the SiteComponent in the status map.
	 * @param sc SitePage object
	 * @return true if has the key
	 */
	public boolean remove(SiteComponent sc){
		removeXmlData(sc);
		if(map.remove(getKey(sc)) != null){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Repath the key of the status map.
	 * @param from old source page
	 * @param to new source page
	 */
	public void rename(SiteComponent from, SiteComponent to){
		renameXmlData(from, to);
		// If from had no entry, the value stored under the new key is null, which the getters
		// treat the same as having no entry.
		map.put(getKey(to), map.remove(getKey(from)));
	}
	
	/**
	 * Set initialization value to true. used when new site project is generated.
	 */
	public void setInitialize() {
		if (root != null){
			root.setAttribute(PROJECT_ATTR_INIT, String.valueOf(true));
		}
	}
	
	/**
	 * Get  initialization value. used when new site project is generated.
	 */
	public boolean getInitialize() {
		boolean ret = false;
		if (root != null){
			String value = root.getAttribute(PROJECT_ATTR_INIT);
			if(Boolean.valueOf(value)){
				ret=true;
			}
		}
		return ret;
	}
	
	/** 
	 * get opened value for site component
	 * if value is undefined, this value is true
	 * @param sc site component
	 */
	public boolean getOpened(SiteComponent sc) {
		Data data = (Data)map.get(getKey(sc));
		if(data == null) return true;
		return data.opened;
	}
	
	/**
	 * store opened state into setting file
	 * @param sc site component
	 * @param opened true if opened
	 */
	public void setOpened(SiteComponent sc, boolean opened) {
		Data data = (Data)map.get(getKey(sc));
		if(data == null){
			data = new Data();
			map.put(getKey(sc), data);
		}

		data.opened = opened;
		updateXmlData(sc, data);
	}
	
	/**
	 * get hanging state for site component
	 * if value is undefined, this value is false
	 * @param sc site component
	 * @return true is hanging
	 */
	public boolean getHanging(SiteComponent sc) {
		Data data = (Data)map.get(getKey(sc));
		if(data == null) return false;
		return data.hanging;
	}
	
	/**
	 * set hanging state for site component
	 * @param sc site component
	 * @param hanging if true, the site component is Hanging
	 */
	public void setHanging(SiteComponent sc, boolean hanging) {
		Data data = (Data)map.get(getKey(sc));
		if(data == null){
			data = new Data();
			map.put(getKey(sc), data);
		}

		data.hanging = hanging;
		updateXmlData(sc, data);
	}
	
	/**
	 * Set the focused root component.
	 * @param sc focused component
	 */
	public void setFocusedRoot(SiteComponent sc) {
		if (sc != null) {
			Element elem = getElement("focusedRoot", null); //$NON-NLS-1$
			elem.setAttribute("src", getKey(sc)); //$NON-NLS-1$
		} else {
			Element elem = findElement("focusedRoot", null); //$NON-NLS-1$
			if (elem != null) {
				elem.getParentNode().removeChild(elem);
			}
		}
	}
	
	/**
	 * get the root site component focused now
	 * @param siteModel sitemodel
	 * @return site component
	 */
	public SiteComponent getFocusedRoot(SiteModel siteModel){
		Element elem = findElement("focusedRoot", null); //$NON-NLS-1$
		
		// With no focusedRoot element the whole site is the focused root; an element with an empty
		// src gives null instead.
		if (elem == null){
			return siteModel;
		}
		final String key = elem.getAttribute("src"); //$NON-NLS-1$
		if (key == null || key.length() == 0){
			return null;
		}
		final SiteComponent[] result = new SiteComponent[1];
		siteModel.accept(new SiteComponentVisitor() {

			public boolean visit(SiteComponent sc) {
				// Once a match is found every further visit returns false, so only the first
				// component with the key is returned.
				if (result[0] != null) return false;
				
				if (key.equals(getKey(sc))) {
					result[0] = sc;
					return false;
				}
				return true;
			}});

		return result[0];
	}
	
	

	/** 
	 * get element of detail parts
	 *
	 */
	public Element getDetailRoot(){
		Element detailRoot = getElement("detail",null); //$NON-NLS-1$
		return detailRoot;
	}
	
	
	
	/**
	 * get type for real the context file 
	 * @return type of real context file
	 */
	public String getRealizeFileID(){
		Element elem = findElement(REALIZE_INFO_KEY, null); 
		
		if (elem != null) {
			String fileId = elem.getAttribute(REALIZE_INFO_ATT_TYPE); 
			if(fileId != null){
				return fileId;
			}
		}
		// An empty string is returned when the element is absent, never null.
		return ""; //$NON-NLS-1$
	}
	
	/**
	 * store the real file type into setting file
	 * @param id real file type
	 */
	public void setRealizeFileID(String id) {
		// The realizeinfo element is created on first set, so both type and location share one
		// element.
		Element elem = getElement(REALIZE_INFO_KEY, null); 
		if(elem != null){
			elem.setAttribute(REALIZE_INFO_ATT_TYPE, id);
		}
	}
	
	/**
	 * get location of the real context file.
	 * @return location of real context file
	 */
	public String getRealizeLocation() {
		Element elem = findElement(REALIZE_INFO_KEY, null); 
		if(elem != null){
			String location = elem.getAttribute(REALIZE_INFO_ATT_LOCATION); 
			if(location != null){
				return location;
			}
		}
		return ""; //$NON-NLS-1$
	}
	
	/**
	 * store location of the real context file.
	 * @param location file path
	 */
	public void setRealizeLocation(String location) {
		Element elem = getElement(REALIZE_INFO_KEY, null); 
		if(elem != null){
			elem.setAttribute(REALIZE_INFO_ATT_LOCATION, location);
		}
	}
	
	/**
	 * Find the Element from document data.
	 * @param elementName element name
	 * @param srcAttr value of the src attribute, or null to match any
	 * @return the Element
	 */
	private Element findElement(String elementName, String srcAttr){
		if(root == null)
			return null;

		Node n = root.getFirstChild();
		while(n != null){
			if(n.getNodeType() == Node.ELEMENT_NODE &&
				n.getNodeName().equals(elementName)){
				// With a null srcAttr the first element of that name is returned, whatever its
				// src.
				if(srcAttr == null)
					return (Element)n;
				else if(srcAttr.equals(((Element)n).getAttribute("src"))) //$NON-NLS-1$
					return (Element)n;
			}
			n = n.getNextSibling();
		}
		return null;
	}
	
	/**
	 * get the xml dom Element, creating it if it does not exist.
	 * 
	 * @param elementName element name
	 * @param srcAttr value of the src attribute, or null
	 * @return Element for the key
	 */
	private Element getElement(String elementName, String srcAttr) {
		if (root == null) {
			return null;
		}
		
		Element result = findElement(elementName, srcAttr);
		
		if (null == result) {
			result = root.getOwnerDocument().createElement(elementName);
			// The src attribute is set only when a value is given, so findElement with a null src
			// then matches any element of that name.
			if ((null != srcAttr) && (null != result)) {
				result.setAttribute("src", srcAttr); //$NON-NLS-1$
			}
			root.appendChild(result);
		}
		return result;
	}
	
	/**
	 * Constructor.
	 * @param projectElement the Element object of the project
	 */
	private SiteStateSettingManager(Element projectElement) {
		this.root = projectElement;
		loadSetting();
	}
	
	/**
	 * Get this instance of SiteStateSettingManager.
	 * @param component IVirtualComponent object
	 * @return the SiteStateSettingManager object
	 */
	public static SiteStateSettingManager getInstance(IVirtualComponent component){
		return SettingFile.getInstance().get(component.getProject().getName());
	}

	/**
	 * the object to access setting file.
	 */
	/* package */ static class SettingFile{
		private final SiteXmlDocumentUtil docUtil;

		private final String fileName;
		private final HashMap map = new HashMap();

		private static SettingFile instance;

		private SettingFile(){
			SiteDesignerPlugin plugin = SiteDesignerPlugin.getDefault();
			// Without a running plugin the file name is null and the document is loaded with that
			// name.
			fileName = (plugin != null) ? plugin.getStateLocation().toString() + "/.sitesettings" : null; //$NON-NLS-1$
			docUtil = new SiteXmlDocumentUtil();
			docUtil.setRootElementName("settings"); //$NON-NLS-1$
			docUtil.load(fileName);
		}

		static SettingFile getInstance(){
			// The single instance is created on first use and loads the file once; later calls
			// share the same document.
			if(instance == null) instance = new SettingFile();
			return instance;
		}

		/**
		 * Get the instance of SiteStateSettingManager.
		 * @param projectName project name
		 * @return SiteStateSettingManager object
		 */
		public SiteStateSettingManager get(String projectName){
			SiteStateSettingManager setting = (SiteStateSettingManager)map.get(projectName);
			if(setting == null){
				Element root = docUtil.getElementByAttr(PROJECT_ELEMENT_NAME, PROJECT_ATTTR_NAME, projectName);
				// The version attribute is set to the current value each time a manager is first
				// created for a project in this session.
				root.setAttribute(PROJECT_ATTR_VERSION, CURRENT_VERSION);
				setting = new SiteStateSettingManager(root);
				map.put(projectName, setting);
			}
			return setting;
		}

		/**
		 * Release the instance for the project.
		 * @param projectName
		 */
		public void release(String projectName){
			map.remove(projectName);
			// Releasing saves the whole settings file, which holds every project, not only this
			// one.
			save();
			
		}

		/**
		 * Remove the instance for the project.
		 * @param projectName
		 */
		public void remove(String projectName){
			SiteStateSettingManager setting = (SiteStateSettingManager)map.get(projectName);
			// The project element is detached before release saves the file, so the saved document
			// no longer holds this project.
			if(setting != null){
				Element e = setting.getProjectElement();
				e.getParentNode().removeChild(e);
			}
			release(projectName);
		}

		/**
		 * Renames the instance for the project.
		 * @param oldProjectName
		 * @param newProjectName
		 */
		public void rename(String oldProjectName, String newProjectName){
			SiteStateSettingManager setting = get(oldProjectName);
			if(setting != null){
				Element e = setting.getProjectElement();
				e.setAttribute(PROJECT_ATTTR_NAME, newProjectName);
				map.remove(oldProjectName);
				map.put(newProjectName, setting);
				save();
			}
		}

		void save(){
			if(docUtil != null){
				docUtil.save(fileName);
			}
		}
	}

	/**
	 * migrate the setting information to the current format.
	 * @param siteModel site model
	 */
	public void migrate(SiteModel siteModel) {
		if((null == root)){
			return;
		}

		String version = root.getAttribute(PROJECT_ATTR_VERSION);
		// Settings with no version attribute are in the older format and are rewritten first;
		// every path then ends at "7.0.0".
		if(version == null || version.length() ==0){
			new V5Migration(root, this).updateSetting(siteModel);
			root.setAttribute(PROJECT_ATTR_VERSION, "6.0.0"); //$NON-NLS-1$
		}
		root.setAttribute(PROJECT_ATTR_VERSION, "7.0.0"); //$NON-NLS-1$
	}
	
	/* package */ static class V5Migration{
		private final Element root;
		
		final SiteStateSettingManager sssm;
		
		public V5Migration(Element root, SiteStateSettingManager sssm) {
			this.root = root;
			this.sssm = sssm;
		}
		
		/**
		 * migrate the setting data format
		 * @param siteModel site model
		 */
		public void updateSetting(SiteModel siteModel) {
			final HashMap m = new HashMap();
			
			// The top page is found before the loop below, because it reads the focusedparent
			// elements that the loop removes.
			SiteComponent focusedRoot = findTopPage(siteModel);
			if(focusedRoot != null)
				sssm.setFocusedRoot(focusedRoot);

			// the next sibling is taken before the node may be removed
			Node next;
			for(Node n = root.getFirstChild(); n != null; n = next){
				next = n.getNextSibling();
				if(n.getNodeType() == Node.ELEMENT_NODE){

					String src = ((Element)n).getAttribute("src"); //$NON-NLS-1$
					// Elements without a src are left in place.
					if(src != null && src.length() != 0){
						Data data = (Data)m.get(src);
						if(data == null){
							data = new Data();
							m.put(src, data);
						}
						if("closed".equals(n.getNodeName())){ //$NON-NLS-1$
							data.opened = false;
						}
						else if("hanging".equals(n.getNodeName())){ //$NON-NLS-1$
							data.hanging = true;
						}
						else if("focusedparent".equals(n.getNodeName())){ //$NON-NLS-1$
							String num = ((Element)n).getAttribute("focusedrootnum"); //$NON-NLS-1$
							if(num != null && num.length() > 0){
								// A missing focusedrootnum gives -1, the same value as an
								// unfocused Data.
								data.focusednum = Integer.parseInt(num);
							}else {
								data.focusednum = -1;
							}
						}else{
							// Other element names with a src are kept in the document and are not
							// counted in the map, though an empty Data for their src may remain in
							// it.
							continue;
						}

						// Each recognized old-format element is removed once its state has been
						// copied into the map.
						n.getParentNode().removeChild(n);
					}
				}
			}

			siteModel.accept(new SiteComponentVisitor(){

				public boolean visit(SiteComponent sc) {
					if(sc instanceof PageModel || sc instanceof WebprojectModel || sc instanceof GroupModel){
						// Groups have no old key, so getV5key returns null and no group state is
						// moved over.
						Data data = (Data)m.get(getV5key(sc));
						if(data != null){

							// Writing through updateXmlData turns the merged state into one <data>
							// element, or none when it is the default.
							sssm.updateXmlData(sc, data);
							sssm.map.put(getV5key(sc), data);
						}
					}
					return true;
				}
			});
		}
		
		/**
		 * discover top page for site
		 * @param c site model
		 * @return root page which will be previewed in design view fisrt time
		 */
		private SiteComponent findTopPage (SiteModel c) {
			return findToppagesCore(c);
		}
		
		/**
		 * discover top page core
		 * @param c site component to search under
		 * @return root page which will be previewed in design view fisrt time
		 */
		private SiteComponent findToppagesCore(SiteComponent c) {
			
			SiteComponentIterator it = (SiteComponentIterator)c.iterator();
			PageModel pModel = null;
			WebprojectModel wModel = null;
			int numTop = 0;
			while(it.hasNext()) {
				SiteComponent comp = (SiteComponent)it.next();
				if(comp.getType() == SiteComponentType.PAGE) {
					PageModel pm = (PageModel)comp;
					String src = pm.getSRC();
					boolean isTop = getFocusedParent(src);
					int num = getFocusedRootNum(src);
					if(isTop) {
						for(int i=0; i<pm.numberOfChildren(); i++) {
							// A focused index outside the child range matches no i and is ignored;
							// a matching index whose child is null aborts the whole search.
							if(num == i){
								// Chek alive
								if(pm.getChildAt(num) != null) {
									numTop++;
									pModel = pm;
									break;
								}
								// broken 
								return null;
							}
						}
					}
				}else if(comp.getType() == SiteComponentType.WEBPROJECT) {
					WebprojectModel wm = (WebprojectModel)comp;
					String src = wm.getSRC();
					boolean isTop = getFocusedParent(src);
					int num = getFocusedRootNum(src);
					if(isTop) {
						for(int i=0; i<wm.numberOfChildren(); i++) {
							if(num == i){
								// Check alive
								if(wm.getChildAt(num) != null){
									numTop++;
									wModel = wm;
									break;
								}
								// broken
								return null;
							}
						}
					}
				}else if(comp.getType() == SiteComponentType.LINK){
					// Any link under the searched component stops the search with no result.
					return null;
				}
				// Subtrees are searched only until a focused page or web project is found at this
				// level.
				if(pModel == null && wModel == null) {
					SiteComponent cpm = findToppagesCore(comp);
					if(cpm != null) {
						return cpm;
					}
				}
			}
			// A result is given only when exactly one focused page or web project was found at
			// this level; zero or several give null.
			if(numTop == 1) {
				if(pModel!=null)
					return pModel;
				else if(wModel!=null)
					return wModel;
			}

			return null;
		}

		/**
		 * Old-format keys are the plain src, without the prefixes used by getKey.
		 */
		final String getV5key(SiteComponent sc){
			if(sc instanceof PageModel){
				return ((PageModel)sc).getSRC();
			}
			if(sc instanceof WebprojectModel){
				return ((WebprojectModel)sc).getSRC();
			}
			return null;
		}
		
		/**
		 * Check if focused parent page
		 * @param url
		 * @return true for the focused page
		 */
		public boolean getFocusedParent(String url) {
			if (url == null || url.length() == 0) return false;
			Element elem = sssm.findElement("focusedparent", url); //$NON-NLS-1$
			if(elem != null)
				return true;
			return false;
		}
		
		/**
		 * Get top focused root element number
		 * @param url
		 * @return 0 for 1st node
		 */
		public int getFocusedRootNum(String url) {
			// An empty url, a missing element or a non-numeric value all give 0, the first child.
			if (url == null || url.length() == 0) return 0;
			Element elem = sssm.findElement("focusedparent", url); //$NON-NLS-1$
			if(elem == null) return 0;
			try {
				// The index is read from the element's own focusedparent attribute.
				return Integer.parseInt(elem.getAttribute("focusedparent")); //$NON-NLS-1$
			}
			catch (NumberFormatException e) {
				return 0;
			}
		}
	}

}
