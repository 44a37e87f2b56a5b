package com.ibm.etools.portal.internal.attrview;

import com.ibm.etools.portal.PortalPlugin;
import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.model.base.NlsString;
import com.ibm.etools.portal.internal.model.base.Title;
import com.ibm.etools.portal.internal.model.topology.ApplicationElement;
import com.ibm.etools.portal.internal.model.topology.ApplicationElementType;
import com.ibm.etools.portal.internal.model.topology.Container;
import com.ibm.etools.portal.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portal.internal.model.topology.LayoutElement;
import com.ibm.etools.portal.internal.model.topology.NavigationContent;
import com.ibm.etools.portal.internal.model.topology.NavigationElement;
import com.ibm.etools.portal.internal.model.topology.Window;
import com.ibm.etools.portal.internal.portlet.PortletUtil;
import com.ibm.etools.portal.model.wps.ConcretePortlet;
import com.ibm.etools.portal.model.wps.PortletAppDef;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.PortletModelPlugin;
import com.ibm.etools.portlet.cooperative.project.AbstractC2APortletEnabler;
import com.ibm.etools.portlet.cooperative.project.C2ADataTypeInfo;
import com.ibm.etools.portlet.cooperative.project.C2AMessageInfo;
import com.ibm.etools.portlet.cooperative.project.C2AModelUtil;
import com.ibm.etools.portlet.cooperative.project.C2APortletEnabler;
import com.ibm.etools.portlet.cooperative.project.C2APortletInfo;
import com.ibm.etools.portlet.cooperative.project.C2ASchemaInfo;
import com.ibm.etools.portlet.cooperative.project.C2AStdPortletEnabler;
import com.ibm.etools.portlet.designtime.utils.DesignTimeUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class WireUtil {

	public static final String GLOBAL_WIRE_USER = "anonymous portal user"; //$NON-NLS-1$
	private static final String PARAM_SOURCE_PORTLET = "source-portletinstanceref"; //$NON-NLS-1$
	private static final String PARAM_SOURCE_PROP = "source-property"; //$NON-NLS-1$

	private static final String PARAM_TARGET_CONTENT_NODE_REF = "target-content-node-ref"; //$NON-NLS-1$
	private static final String PARAM_TARGET_PORTLET = "target-portletinstanceref"; //$NON-NLS-1$
	private static final String PARAM_TARGET_ACTION = "target-action"; //$NON-NLS-1$
	private static final String PARAM_TARGET_PARAM = "target-param"; //$NON-NLS-1$

	private WireInfo[] currentWires = null;

	private LayoutElement currentPage;

	private static boolean wiringCompatible = true;

	public WireUtil(LayoutElement page) {
		if (page != null) {
			this.currentPage = page;
			this.currentWires = getCurrentWires(page);
		}
	}

	/**
	 * return the project components of the portlets on the page, or null if
	 * there are none.
	 * 
	 * @param page
	 */
	private Set getComponents(LayoutElement page) {
		if (page == null) {
			return null;
		}
		List aePortlets = ModelUtil.getPortlets(page);
		if (aePortlets != null && !aePortlets.isEmpty()) {
			return PortletUtil.getPortletComponents(aePortlets);
		}
		return null;
	}

	/**
	 * Refresh the wire data.
	 */
	public void refreshData() {
		this.currentWires = getCurrentWires(this.currentPage);
	}

	/**
	 * return null if there are no wiring related data found in the model.
	 * return the outputs and inputs infos if found.
	 * 
	 * @param page
	 */
	public List getWirableInfos(LayoutElement page) {
		if (page == null) {
			return null;
		}

		Set components = getComponents(page);

		EList container = page.getContainer();
		List list = getWirableInfos(container);
		if (list != null && !list.isEmpty()) {
			List winfos = new ArrayList();
			try {
				for (Iterator iter = list.iterator(); iter.hasNext();) {
					WirablePortletInfo wirable = (WirablePortletInfo) iter
							.next();
					String portletEntity = wirable.getPortletEntity();

					// get the application element
					ApplicationElement aePortlet = getPortletEntity(page,
							portletEntity);
					// aePortlet may be null when no portlet matches the window reference. In that
					// case component and title come back null, and no C2A data is attached.
					IVirtualComponent component = getPortletVirtualComponent(
							aePortlet, components);
					String title = getTitle(aePortlet, component);

					// set topology data
					wirable.setPortlet(aePortlet);
					wirable.setVirtualComponent(component);
					wirable.setTitle(title);

					if (component != null) {
						// get c2a data
						boolean isWPproject = isWPproject(component);
						C2APortletInfo pInfo = getC2APortletInfo(aePortlet,
								component);
						C2ASchemaInfo sInfo = getC2ASchemaInfo(pInfo,
								component);
						wirable.setIsWPproject(isWPproject);
						wirable.setPortletInfo(pInfo);
						wirable.setSchemaInfo(sInfo);
						// Inputs and outputs are filled only when both portlet and schema info
						// resolved. Otherwise the wirable keeps its topology data only.
						if (pInfo != null && sInfo != null) {
							wirable = setC2AData(wirable);
						}
					}
					winfos.add(wirable);
				}
				return winfos;
			} catch (Exception e) {
				// Any exception while building one portlet's data ends the loop. The infos
				// collected so far are still returned, and the process-wide compatibility flag is
				// cleared.
				WireUtil.setWiringCompatibilty(false);
			}
			return winfos;
		}
		return null;
	}

	/**
	 * return the wirableInfos (list of WirablePortletInfo) if wiring data were
	 * found in the model.
	 * 
	 * @param container
	 * @return
	 */
	private static List getWirableInfos(EList container) {
		List wirableinfos = new Vector();

		if (container != null) {
			for (Iterator iter = container.iterator(); iter.hasNext();) {
				Object obj = iter.next();

				if (obj instanceof Container) {
					Container c = (Container) obj;
					// recursive call for nested contains
					wirableinfos.addAll(getWirableInfos(c.getContainer()));

					EList windowlist = c.getWindow();

					if (windowlist != null) {
						for (Iterator windowIter = windowlist.iterator(); windowIter
								.hasNext();) {

							Object windowObj = windowIter.next();
							if (windowObj instanceof Window) {
								Window window = (Window) windowObj;
								String portletEntity = window
										.getApplicationElementRef();
								String windowName = window.getUniqueName();

								WirablePortletInfo wirableinfo = new WirablePortletInfo(
										portletEntity, windowName);

								// Each Window yields one entry, whatever its application element
								// reference. Entries are later matched by window name, and the
								// first match wins.
								if (wirableinfos != null)
									wirableinfos.add(wirableinfo);
							}
						}
					}
				}
			}
		}
		return wirableinfos;
	}

	/**
	 * return the ApplicationElement portlet which is corresponding toe the
	 * window specifed by portletWindow.
	 * 
	 * @param page
	 * @param portletWindow
	 * @return
	 */
	private static ApplicationElement getPortletEntity(LayoutElement page,
			String portletWindow) {
		if (page != null && portletWindow != null) {
			IbmPortalTopology model = ModelUtil.getRoot(page);
			if (model != null) {
				// Only application elements whose type value is 1 are compared. The first element
				// in tree order whose unique name matches the window's reference is returned.
				final int type = 1; // application element type of portlets

				// The window name (portletEntity) in the page matches to the
				// unique name.

				TreeIterator iter = model.getApplicationTree().eAllContents();

				while (iter.hasNext()) {
					Object obj = iter.next();

					if (obj instanceof ApplicationElement) {

						ApplicationElement aePortlet = (ApplicationElement) obj;
						if (aePortlet.getType().getValue() == type) {
							if (portletWindow.equals(aePortlet.getUniqueName()))
								return aePortlet;
						}
					}
				}
				return null;
			}
			return null;
		}
		return null;
	}

	/**
	 * return the project compnent of the application element
	 * 
	 * @param aePortlet
	 *            - application element
	 * @param components
	 *            - set of project components
	 * @return
	 */
	private static IVirtualComponent getPortletVirtualComponent(
			ApplicationElement aePortlet, Set components) {
		if (aePortlet != null && components != null) {
			String uid = getPortletUID(aePortlet);
			if (uid != null) {
				for (Iterator iter = components.iterator(); iter.hasNext();) {
					IVirtualComponent component = (IVirtualComponent) iter
							.next();
					Set portletUIDs = PortletUtil.getPortletUIDs(component);
					// Returns the first component in set iteration order that declares the UID. If
					// several components declare the same UID, which one is returned depends on
					// the set's order.
					if (portletUIDs.contains(uid)) {
						return component;
					}
				}
			}
			return null;
		}
		return null;
	}

	/**
	 * return C2ASchemInfo which includes the data representing schema file
	 * (wsdl file) info, such as target-namespace, wsdl file, message types,
	 * message other types and their schema files. It get the info from
	 * AbstractC2PortletEnabler.
	 * 
	 * @param pInfo
	 * @param component
	 * @return
	 */
	private C2ASchemaInfo getC2ASchemaInfo(C2APortletInfo pInfo,
			IVirtualComponent component) {
		if (pInfo != null && component != null) {

			String wsdlfile = pInfo.getWsdlFile();
			AbstractC2APortletEnabler enabler = getEnabler(component);

			if (enabler != null)
				return enabler.getSchemaInfo(wsdlfile);
			return null;
		}
		return null;
	}

	private boolean isWPproject(IVirtualComponent component) {
		if (component != null) {
			PortletArtifactEdit artifactEdit = PortletArtifactEdit
					.getPortletArtifactEditForRead(component);

			if (artifactEdit != null) {
				// Opens a read edit model that is not disposed here, unlike in getPortletId.
				if ("JSR168".equals(artifactEdit.getPortletType())) {
					return false;
				} else if ("WP4".equals(artifactEdit.getPortletType())) {
					return true;
				}
			}
		}
		// Portlet types other than "JSR168" and "WP4", or a missing edit model, are treated as WP
		// projects. isSamePortletAPI relies on this flag to pair only portlets of the same API.
		return true;
	}

	/**
	 * return AbstractC2PortletEnabler
	 * 
	 * @param component
	 * @return
	 */
	private static AbstractC2APortletEnabler getEnabler(
			IVirtualComponent component) {
		if (component == null) {
			return null;
		}
		boolean isLegacy = DesignTimeUtil.isWPPortletProject(component);

		AbstractC2APortletEnabler enabler = isLegacy ? (AbstractC2APortletEnabler) new C2APortletEnabler(
				component)
				: (AbstractC2APortletEnabler) new C2AStdPortletEnabler(
						component);
		return enabler;
	}

	/**
	 * return UID which is the value of the parameter "portlet-app-uid" If the
	 * parameter does not exist in the wiring model, return null
	 * 
	 * @param aePortlet
	 * @return
	 */
	private static String getPortletUID(ApplicationElement aePortlet) {
		if (aePortlet == null) {
			return null;
		}
		final String uidname = "portlet-app-uid";
		String uid = (String) ModelUtil.getParameter(aePortlet.getParameter(),
				uidname);
		return uid;
	}

	/**
	 * return the name of wiring property "portlet-name". If the parameter does
	 * not exit in the wiring model, return null
	 * 
	 * @param aePortlet
	 * @return
	 */
	private static String getPortletName(ApplicationElement aePortlet) {
		if (aePortlet == null) {
			return null;
		}
		final String portletname = "portlet-name";
		String name = (String) ModelUtil.getParameter(
				aePortlet.getParameter(), portletname);
		return name;
	}

	/**
	 * return portlet-id. For legacy WebSphere portlets it is the id of the
	 * concrete portlet, otherwise the portlet name.
	 * 
	 * @param portletname
	 * @param component
	 * @return
	 */
	private String getPortletId(String portletname, IVirtualComponent component) {
		if (portletname != null && component != null) {
			// check if legacy
			boolean isLegacy = DesignTimeUtil
					.isWPPortletProject(component);

			PortletArtifactEdit editModel = PortletArtifactEdit
					.getPortletArtifactEditForRead(component);

			if (editModel == null) {
				return null;
			}
			String id = null;
			// Legacy projects map portlet-name to a concrete portlet id through the app
			// definition. The first concrete portlet with a matching name wins, and id stays null
			// if none matches. Other projects use the name itself as the id.
			if (isLegacy) {
				PortletAppDef appDef = (PortletAppDef) editModel
						.getPortletAppModel();
				EList elist = C2AModelUtil.getConcretePortlets(appDef);

				if (elist != null) {
					for (int i = 0; i < elist.size(); i++) {
						ConcretePortlet portlet = (ConcretePortlet) elist
								.get(i);
						if (portletname.equals(portlet.getPortletName())) {
							id = C2AModelUtil.getConcretePortletId(portlet,
									appDef);
							break;
						}
					}
				}
			} else {
				id = portletname;

			}
			// The read edit model is disposed on every path that opened it successfully, once the
			// id has been computed.
			editModel.dispose();

			return id;
		}
		return null;
	}

	/**
	 * return C2APortletInfo which includes IDs for portlet name, class,
	 * interface, resource bundle, etc
	 * 
	 * @return
	 */
	private C2APortletInfo getC2APortletInfo(ApplicationElement aePortlet,
			IVirtualComponent component) {
		if (aePortlet != null && component != null) {

			String name = getPortletName(aePortlet);
			/*
			 * name is necessary for the c2a API. For non-legacy portlets, name
			 * is used as the id.
			 */

			String portletId = getPortletId(name, component);
			if (portletId != null) {
				return AbstractC2APortletEnabler.getPortletInfo(component,
						portletId);
			}
			return null;
		}
		return null;
	}

	/**
	 * return Title of the portlet window. Get it from the project component if
	 * there is one, otherwise from the NLS titles of the portlet entity.
	 * 
	 * @param aePortlet
	 * @param component
	 * @return
	 */
	private static String getTitle(ApplicationElement aePortlet,
			IVirtualComponent component) {
		if (aePortlet == null) {
			return null;
		}
		Locale locale = PortalPlugin.getDefault().getUILocale();
		String title = null;
		if (component != null)
			title = PortletUtil.getTitle(component, aePortlet, locale);
		else {
			String localeName = locale.toString();
			String langName = locale.getLanguage();
			Title aeTitle = aePortlet.getTitle();
			if (aeTitle != null) {
				EList list = aeTitle.getNlsString();

				if (list != null && !list.isEmpty()) {
					for (Iterator iter = list.iterator(); iter.hasNext();) {
						NlsString nlsTitle = (NlsString) iter.next();

						String lang = nlsTitle.getLang();
						if (lang != null) {
							// An exact locale match such as "en_US" wins and stops the search. A
							// language-prefix match such as "en" is kept but can be replaced by a
							// later one. If no match is found, the first NLS string becomes the
							// title.
							if (lang.equals(localeName)) {
								title = nlsTitle.getValue();
								break;
							} else if (lang.startsWith(langName)) {
								/*
								 * By default, use this title.
								 */
								title = nlsTitle.getValue();
							}
						}
						// This fallback runs on every iteration. Once the first entry has set
						// title, a later language-prefix match can still override it, but a
						// non-matching entry cannot.
						if (title == null) {
							title = nlsTitle.getValue();
						}
					}
				}
			}
		}
		return title;
	}

	/**
	 * Set wiring c2a data into WirablePortletInfo.
	 * 
	 * @param wInfo
	 */
	private WirablePortletInfo setC2AData(WirablePortletInfo wInfo) {

		if (wInfo == null) {
			return null;
		}

		IVirtualComponent component = wInfo.getVirutalComponent();
		C2APortletInfo pInfo = wInfo.getPortletInfo();
		C2ASchemaInfo sInfo = wInfo.getSchemaInfo();

		/*
		 * if one of them is null, there is no API available yet.
		 */

		if (component != null && pInfo != null && sInfo != null) {
			AbstractC2APortletEnabler enabler = getEnabler(component);
			IFile wsdlfile = sInfo.getFile();
			List dataTypeInfos = sInfo.getDataTypes();
			C2AMessageInfo[] mInfos = getMessageInfos(enabler, dataTypeInfos,
					pInfo, wsdlfile);

			List outputsList = new ArrayList();
			List inputsList = new ArrayList();

			// Message infos are split by isInput. Inputs become target actions and outputs become
			// source properties.
			if (mInfos != null && mInfos.length > 0) {
				for (int i = 0; i < mInfos.length; i++) {

					if (mInfos[i].isInput()) {
						inputsList.add(mInfos[i]);
					} else {
						outputsList.add(mInfos[i]);
					}
				}
			}
			if (!inputsList.isEmpty()) {
				C2AMessageInfo[] inputs = new C2AMessageInfo[inputsList.size()];
				inputsList.toArray(inputs);
				boolean isInput = true;
				String[] captions = getCaptions(inputs, pInfo, component,
						isInput);
				// Captions are resolved through the portlet's resource bundle and written back
				// into the same message info objects.
				inputs = setCaptionTexts(inputs, captions);
				wInfo.setInputs(inputs);
			}
			if (!outputsList.isEmpty()) {
				C2AMessageInfo[] outputs = new C2AMessageInfo[outputsList
						.size()];
				outputsList.toArray(outputs);

				boolean isInput = false;
				String[] captions = getCaptions(outputs, pInfo, component,
						isInput);
				outputs = setCaptionTexts(outputs, captions);
				wInfo.setOutputs(outputs);
			}
			return wInfo;
		}
		return wInfo;
	}

	/**
	 * Return MessageInfos which includen info for parameter names, action
	 * names, and their captions based on
	 * AbstractC2PortletEnabler.getMessageInfos(pInfo, wsdl, namespace,
	 * dataTypeName)
	 * 
	 * @param enabler
	 * @param dataTypeInfos
	 * @param pInfo
	 * @param wsdlfile
	 * @return
	 */
	private C2AMessageInfo[] getMessageInfos(AbstractC2APortletEnabler enabler,
			List dataTypeInfos, C2APortletInfo pInfo, IFile wsdlfile) {

		if (enabler != null && dataTypeInfos != null
				&& !dataTypeInfos.isEmpty()) {
			List list = new ArrayList();
			for (Iterator iter = dataTypeInfos.iterator(); iter.hasNext();) {
				C2ADataTypeInfo datatype = (C2ADataTypeInfo) iter.next();

				String dataTypeName = datatype.getDataType();
				String nameSpace = datatype.getNamespace();

				C2AMessageInfo[] mInfos = enabler.getMessageInfos(pInfo,
						wsdlfile, nameSpace, dataTypeName);

				if (mInfos != null && mInfos.length > 0) {
					for (int i = 0; i < mInfos.length; i++) {
						list.add(mInfos[i]);
					}
				}
			}
			// An empty result is returned as null, never as a zero-length array. Callers check for
			// null.
			if (list.isEmpty()) {
				return null;
			}
			C2AMessageInfo[] msginfos = new C2AMessageInfo[list.size()];
			list.toArray(msginfos);
			return msginfos;
		}
		return null;
	}

	/**
	 * return captions, the display string for parameters or action methods.
	 * 
	 * @param mInfos
	 * @param pInfo
	 * @param component
	 * @param isInput
	 * @return
	 */
	private String[] getCaptions(C2AMessageInfo[] mInfos, C2APortletInfo pInfo,
			IVirtualComponent component, boolean isInput) {

		if (mInfos == null) {
			return null;
		}
		int size = mInfos.length;
		String[] captions = new String[size];
		// With neither portlet info nor component, every caption stays null.
		if (pInfo == null && component == null) {
			return captions;
		}

		for (int i = 0; i < size; i++) {
			captions[i] = getCaptionString(mInfos[i], pInfo, component,
					isInput);
		}
		return captions;
	}

	/**
	 * Set the Captions into the C2AMessageInfos
	 * 
	 * @param mInfos
	 * @param captions
	 * @return
	 */
	private C2AMessageInfo[] setCaptionTexts(C2AMessageInfo[] mInfos,
			String[] captions) {
		if (mInfos == null || captions == null) {
			return mInfos;
		}

		// Only as many captions as both arrays hold are applied. Any extra message infos keep
		// their existing captions.
		int num = mInfos.length <= captions.length ? mInfos.length
				: captions.length;

		for (int i = 0; i < num; i++) {
			mInfos[i].setCaption(captions[i]);
		}
		return mInfos;
	}

	/*
	 * Start methods for the Wiring Table
	 */

	/**
	 * return the current wires
	 * 
	 * @return
	 */
	public WireInfo[] getCurrentWires() {
		return this.currentWires;
	}

	/**
	 * return current WireInfos of the page
	 * 
	 * @param page
	 * @return
	 */
	private WireInfo[] getCurrentWires(LayoutElement page) {
		if (page == null) {
			return null;
		}
		List aeWires = ModelUtil.getWires(page);

		if (aeWires != null && !aeWires.isEmpty()) {
			List list = new ArrayList();
			for (Iterator iter = aeWires.iterator(); iter.hasNext();) {
				Object aeWire = iter.next();
				// Every element from ModelUtil.getWires is cast to ApplicationElement. getWireInfo
				// only returns null for a null element.
				WireInfo wire = getWireInfo((ApplicationElement) aeWire, page);
				if (wire != null) {
					wire = addWireInfo(wire, page);
					list.add(wire);
				}
			}
			if (list.isEmpty()) {
				return null;
			}
			WireInfo[] wires = new WireInfo[list.size()];
			list.toArray(wires);
			return wires;
		}
		return null;
	}

	/**
	 * return WireInfo of the apllication element representing a wire.
	 * 
	 * @param aeWire
	 * @param page
	 * @return
	 */
	private WireInfo getWireInfo(ApplicationElement aeWire, LayoutElement page) {

		if (aeWire == null) {
			return null;
		}

		String wireName = aeWire.getUniqueName();
		List aeWireParams = aeWire.getParameter();

		String srcPortletWindow = (String) ModelUtil.getParameter(aeWireParams,
				WireUtil.PARAM_SOURCE_PORTLET);
		String property = (String) ModelUtil.getParameter(aeWireParams,
				WireUtil.PARAM_SOURCE_PROP);

		String trgPage = (String) ModelUtil.getParameter(aeWireParams,
				WireUtil.PARAM_TARGET_CONTENT_NODE_REF);
		// A wire with no target content node reference is treated as targeting the page being
		// edited.
		if (trgPage == null) {
			trgPage = page.getUniqueName();
		}

		String trgPortletWindow = (String) ModelUtil.getParameter(aeWireParams,
				WireUtil.PARAM_TARGET_PORTLET);
		String action = (String) ModelUtil.getParameter(aeWireParams,
				WireUtil.PARAM_TARGET_ACTION);
		String trgParam = (String) ModelUtil.getParameter(aeWireParams,
				WireUtil.PARAM_TARGET_PARAM);

		// This is the model-backed constructor, which carries the wire's unique name and a true
		// flag. Wires built for comparison in the static getWireInfo use the constructor without
		// these. isNewWire depends on WireInfo.equals to match the two forms.
		WireInfo wireInfo = new WireInfo(wireName, srcPortletWindow, property,
				trgPage, trgPortletWindow, action, trgParam, true);
		return wireInfo;
	}

	/**
	 * return WireInfo which were added some information, such as source portlet
	 * information, target portlet information, Title of the target page, etc.
	 * These ectra information is necessary for WiringTable view.
	 * 
	 * @param wire
	 * @param currentPage
	 * @return
	 */
	private WireInfo addWireInfo(WireInfo wire, LayoutElement currentPage) {
		if (wire == null) {
			return wire;
		}
		/*
		 * add a title of target page's navigation
		 */
		String trgPage = wire.getTrgPage();
		// The target page may sit outside the current page. Its wirable infos are rebuilt
		// separately so the target window can be resolved. If the page is not found, le is null
		// and no target is attached.
		LayoutElement le = ModelUtil.getLayoutElement(currentPage, trgPage);
		if (le != null) {
			wire.setTrgPageTitle(getNavigationElementPathName(ModelUtil
					.getNavigationElementFor(le)));
		}

		/*
		 * Add additional info
		 */
		String wireSrcWindow = wire.getSourcePortletWindow();
		String wireTrgWindow = wire.getTargetPortletWindow();

		boolean srcFound = false;
		boolean trgFound = false;

		// Wirable infos, including C2A lookups, are rebuilt for every wire, so the cost grows with
		// the number of wires times the number of portlets.
		List sInfos = getWirableInfos(currentPage);
		List tInfos = getWirableInfos(le);

		/*
		 * search for source Portlet
		 */
		if (sInfos != null) {
			for (Iterator iter = sInfos.iterator(); iter.hasNext();) {
				WirablePortletInfo wInfo = (WirablePortletInfo) iter.next();
				String wInfoWindow = wInfo.getWindowName();
				if (wInfoWindow == null) {
					continue;
				}
				// The first wirable whose window name equals the wire's source window is used, and
				// the loop stops there.
				if (!srcFound && wInfoWindow.equals(wireSrcWindow)) {
					/*
					 * add infos to the wiring info
					 */
					wire.setSourceWirableInfo(wInfo);
					wire.setSrcPortletTitle(wInfo.getTitle());
					wire = addPropertyInfo(wire, wInfo);

					srcFound = true;
				}
				if (srcFound) {
					break;
				}
			}
		}

		/*
		 * search for target portlet
		 */
		if (tInfos != null) {
			for (Iterator iter = tInfos.iterator(); iter.hasNext();) {
				WirablePortletInfo wInfo = (WirablePortletInfo) iter.next();
				String wInfoWindow = wInfo.getWindowName();

				if (wInfoWindow == null) {
					continue;
				}

				if (!trgFound && wInfoWindow.equals(wireTrgWindow)) {
					wire.setTargetWirableInfo(wInfo);
					wire.setTrgPortletTitle(wInfo.getTitle());
					wire = addActionInfo(wire, wInfo);

					trgFound = true;
				}
				if (trgFound) {
					break;
				}

			}
		}

		return wire;

	}

	private WireInfo addPropertyInfo(WireInfo wire, WirablePortletInfo wInfo) {

		if (wire == null || wInfo == null) {
			return wire;
		}
		C2AMessageInfo[] mInfos = wInfo.getOutputs();
		String wireProperty = wire.getProperty();

		if (wireProperty == null || mInfos == null || mInfos.length <= 0) {
			return wire;
		}
		for (int i = 0; i < mInfos.length; i++) {
			// Matches the wire's source property to an output parameter and copies over that
			// output's resolved caption. Only the first match is used.
			if (wireProperty.equals(mInfos[i].getParameter())) {
				wire.setPropertyCaption(mInfos[i].getCaption());
				wire.setPropertyMessageInfo(mInfos[i]);
				return wire;
			}
		}
		return wire;
	}

	private WireInfo addActionInfo(WireInfo wire, WirablePortletInfo wInfo) {

		if (wire == null || wInfo == null) {
			return wire;
		}
		C2AMessageInfo[] mInfos = wInfo.getInputs();
		String wireAction = wire.getAction();

		if (wireAction == null || mInfos == null || mInfos.length <= 0) {
			return wire;
		}
		for (int i = 0; i < mInfos.length; i++) {
			// Matches the wire's target action by action name among the target's inputs. Only the
			// first match is used.
			if (wireAction.equals(mInfos[i].getAction())) {
				wire.setActionCaption(mInfos[i].getCaption());
				wire.setActionMessageInfo(mInfos[i]);
				return wire;
			}
		}
		return wire;
	}

	/*
	 * static Methods for UI
	 */

	/**
	 * return the portlets which can be the source of a wire.
	 * 
	 * @param wirableInfos
	 * @param currentWires
	 * @return
	 */
	public static WirablePortletInfo[] getSourcePortlets(List wirableInfos,
			WireInfo[] currentWires) {

		if (wirableInfos != null && !wirableInfos.isEmpty()) {
			List list = new ArrayList();
			for (Iterator iter = wirableInfos.iterator(); iter.hasNext();) {
				WirablePortletInfo wirable = (WirablePortletInfo) iter.next();

				if (wirable.isSourcePortlet()) {
					list.add(wirable);
				}
			}
			if (list.isEmpty()) {
				return null;
			}
			WirablePortletInfo[] wirables = new WirablePortletInfo[list.size()];
			list.toArray(wirables);
			return wirables;
		}
		return null;
	}

	/**
	 * return the output properties of the already selected source portlet.
	 * 
	 * @param wirableinfo
	 * @param wirableInfos
	 * @param currentWires
	 * @return
	 */
	public static C2AMessageInfo[] getProperties(WirablePortletInfo wirableinfo,
			List wirableInfos, WireInfo[] currentWires) {

		if (wirableinfo != null && wirableInfos != null
				&& !wirableInfos.isEmpty()) {
			C2AMessageInfo[] msginfos = wirableinfo.getOutputs();

			if (msginfos != null) {
				List list = new ArrayList();
				for (int i = 0; i < msginfos.length; i++) {
					C2AMessageInfo msginfo = msginfos[i];
					// Only outputs that have a parameter name can serve as wire properties.
					if (!msginfo.isInput() && msginfo.getParameter() != null) {
						list.add(msginfo);
					}
				}
				if (list.isEmpty())
					return null;
				msginfos = new C2AMessageInfo[list.size()];
				list.toArray(msginfos);
				return msginfos;
			}
			return msginfos;
		}
		return null;
	}

	/**
	 * return target portlets which have a possible connection
	 * 
	 * @param srcPortlet
	 * @param output
	 * @param trgPage
	 * @param wirableInfos
	 * @param currentWires
	 * @return
	 */
	public static WirablePortletInfo[] getTargetPortlets(
			WirablePortletInfo srcPortlet, C2AMessageInfo output,
			LayoutElement trgPage, List wirableInfos, WireInfo[] currentWires) {

		if (wirableInfos != null && !wirableInfos.isEmpty()
				&& srcPortlet != null && output != null) {
			List list = new ArrayList();
			for (Iterator iter = wirableInfos.iterator(); iter.hasNext();) {
				WirablePortletInfo wirable = (WirablePortletInfo) iter.next();
				if (wirable.isTargetPortlet()) {
					// A target must use the same portlet API as the source and offer at least one
					// type-compatible action that is not already wired.
					if (isSamePortletAPI(srcPortlet, wirable)
							&& anyUnwired(srcPortlet, output, trgPage,
									wirable, wirableInfos, currentWires)) {
						list.add(wirable);
					}
				}
			}
			if (list.isEmpty()) {
				return null;
			}
			WirablePortletInfo[] wirables = new WirablePortletInfo[list.size()];
			list.toArray(wirables);
			return wirables;
		}
		return null;
	}

	/**
	 * return true if wInfoA and wInfoB are same API. Otherwise false. If one of
	 * the parameter is null, return false.
	 * 
	 * @param wInfoA
	 * @param wInfoB
	 * @return
	 */
	private static boolean isSamePortletAPI(WirablePortletInfo wInfoA,
			WirablePortletInfo wInfoB) {
		if (wInfoA == null || wInfoB == null) {
			return false;
		}
		return (wInfoA.isWPproject() == wInfoB.isWPproject());
	}

	/**
	 * return true if any new connection can be made between the source
	 * portlet and the target portlet for the given property. Otherwise false.
	 * 
	 * @param srcPortlet
	 * @param output
	 * @param trgPage
	 * @param trgPortlet
	 * @param wirableInfos
	 * @param currentWires
	 * @return
	 */
	private static boolean anyUnwired(WirablePortletInfo srcPortlet,
			C2AMessageInfo output, LayoutElement trgPage,
			WirablePortletInfo trgPortlet, List wirableInfos,
			WireInfo[] currentWires) {

		C2AMessageInfo[] inputs = getActions(srcPortlet, output, trgPage,
				trgPortlet, currentWires);

		if (inputs != null && inputs.length > 0) {
			return true;
		}
		return false;
	}

	/**
	 * return actions which can be used as a target method to a given property
	 * and have not been connected yet so a wire is created corresponding to the
	 * source property --> target action
	 * 
	 * @param wInfoSource
	 * @param output
	 * @param trgPage
	 * @param wInfoTarget
	 * @param currentWires
	 * @return
	 */
	public static C2AMessageInfo[] getActions(WirablePortletInfo wInfoSource,
			C2AMessageInfo output, LayoutElement trgPage,
			WirablePortletInfo wInfoTarget, WireInfo[] currentWires) {

		if (wInfoSource != null && output != null && wInfoTarget != null) {

			String outType = output.getDataType();
			C2AMessageInfo[] actions = wInfoTarget.getInputs();

			List list = new ArrayList();

			if (outType != null && actions != null && actions.length > 0) {
				for (int i = 0; i < actions.length; i++) {
					String inType = actions[i].getDataType();

					// Only inputs whose data type equals the output's type are candidates. A null
					// input type never matches.
					if (outType.equals(inType)) {
						if (isNewWire(wInfoSource, output, trgPage,
								wInfoTarget, actions[i], currentWires)) {
							list.add(actions[i]);
						}

					}
				}
			}

			if (list.isEmpty()) {
				return null;
			}

			actions = new C2AMessageInfo[list.size()];
			list.toArray(actions);
			return actions;
		}
		return null;
	}

	/**
	 * return true if the wire will be a new which doesn't exist in the
	 * currentWires.
	 * 
	 * @param wInfoSource
	 * @param output
	 * @param trgPage
	 * @param wInfoTarget
	 * @param action
	 * @param currentWires
	 * @return
	 */
	private static boolean isNewWire(WirablePortletInfo wInfoSource,
			C2AMessageInfo output, LayoutElement trgPage,
			WirablePortletInfo wInfoTarget, C2AMessageInfo action,
			WireInfo[] currentWires) {

		if (wInfoSource == null || output == null || wInfoTarget == null
				|| action == null) {
			return false;
		}

		// With no existing wires, every type-compatible action counts as new. The trgPage argument
		// is only dereferenced past this check.
		if (currentWires == null || currentWires.length == 0) {
			return true;
		}

		/*
		 * if the wire has existed in the model, return false. Otherwise return
		 * true.
		 */
		WireInfo wire = getWireInfo(wInfoSource, output, trgPage, wInfoTarget,
				action);

		return isNewWire(currentWires, wire);
	}

	/**
	 * Wrap ups dialog data into WireInfo structure so that they can be
	 * registered into the model.
	 * 
	 * return the WireInfo with the information designated for the parameter.
	 * 
	 * @param wInfoSource
	 * @param propertyInfo
	 * @param trgPage
	 * @param wInfoTarget
	 * @param actionInfo
	 * @return
	 */
	public static WireInfo getWireInfo(WirablePortletInfo wInfoSource,
			C2AMessageInfo propertyInfo, LayoutElement trgPage,
			WirablePortletInfo wInfoTarget, C2AMessageInfo actionInfo) {

		// No null checks here. Every argument must be non-null, including trgPage.
		String srcPortletWindow = wInfoSource.getWindowName();
		String property = propertyInfo.getParameter();

		String trgPageUniqueName = trgPage.getUniqueName();
		String trgPortletWindow = wInfoTarget.getWindowName();
		String action = actionInfo.getAction();
		String trgParam = actionInfo.getParameter();

		WireInfo wire = new WireInfo(srcPortletWindow, property,
				trgPageUniqueName, trgPortletWindow, action, trgParam);
		return wire;
	}

	/**
	 * return false if wire exists in currentWires or is null. Otherwise returns
	 * true.
	 * 
	 * @param currentWires
	 * @param wire
	 * @return
	 */
	public static boolean isNewWire(WireInfo[] currentWires, WireInfo wire) {

		if (wire == null) {
			return false;
		}

		if (currentWires == null) {
			return true;
		}

		/*
		 * if wire is found in the array of wires, return false.
		 */
		for (int i = 0; i < currentWires.length; i++) {
			// Existence is decided by WireInfo.equals against each current wire. Null entries in
			// the array are passed to equals as they are.
			if (wire.equals(currentWires[i])) {
				return false;
			}
		}
		return true;
	}

	public static String[] getPortletTitles(WirablePortletInfo[] portlets) {

		if (portlets == null || portlets.length == 0) {
			return null;
		}
		String[] titles = new String[portlets.length];
		for (int i = 0; i < portlets.length; i++) {
			titles[i] = portlets[i].getTitle();
		}

		return titles;
	}

	public static String[] getC2ACaptions(C2AMessageInfo[] msginfos) {

		if (msginfos == null || msginfos.length == 0) {
			return null;
		}

		String[] texts = new String[msginfos.length];
		for (int i = 0; i < msginfos.length; i++) {
			texts[i] = msginfos[i].getCaption();
		}
		return texts;
	}

	/**
	 * return String for captions of parameters.
	 * 
	 * @param mInfo
	 * @param pInfo
	 * @param component
	 * @param isInput
	 *            - input parameter or not
	 * @return
	 */
	private static String getCaptionString(C2AMessageInfo mInfo,
			C2APortletInfo pInfo, IVirtualComponent component, boolean isInput) {
		String name = null;

		if (mInfo == null) {
			return null;
		}

		/*
		 * if the input, use action name tag and caption that are defined in the
		 * c2a model. Otherwise use attribute name and the param caption.
		 */
		String captionkey = null;
		// Inputs take their display name from the action and their caption key from the caption.
		// Outputs use the parameter and the parameter caption.
		if (isInput) {
			name = mInfo.getAction();
			captionkey = mInfo.getCaption();
		} else {
			name = mInfo.getParameter();
			captionkey = mInfo.getParamCaption();
		}

		// With no caption key, the raw action name (inputs) or parameter name (outputs) is the
		// display text.
		if (captionkey == null) {
			return name;
		}

		if (pInfo != null && component != null) {
			String rcBundleName = pInfo.getResourceBundle();

			if (rcBundleName != null) {
				Properties props = getNLSProperty(rcBundleName, component);

				if (props != null) {
					String captionValue = props.getProperty(captionkey);
					if (captionValue != null) {
						// An empty caption counts as missing, so the action or parameter name is
						// shown instead.
						if (!captionValue.equals(""))
							return captionValue;
					}
				}
			}
		}
		// if no properties found, use name only
		return name;
	}

	/**
	 * return nls property object of the resource bundle in the component
	 * 
	 * @param rcBundleName
	 * @param component
	 * @return
	 */
	private static Properties getNLSProperty(String rcBundleName,
			IVirtualComponent component) {
		if (rcBundleName == null || component == null) {
			return null;
		}
		String nlsname = "";
		String defaultname = "";
		Locale locale = PortalPlugin.getDefault().getUILocale();

		String localeStr = locale == null ? "" : locale.toString();

		IPath path = getBundlePath(component, locale);

		Properties props = new Properties();

		final char sepchar = '/';

		String bundlePath = rcBundleName.replace('.', sepchar);

		// Builds the locale-specific bundle name first. For example, bundle "a.b.Msgs" with locale
		// en_US gives "/a/b/Msgs_en_US.properties". A null locale gives "/a/b/Msgs_.properties",
		// which falls back to the default name.
		nlsname = sepchar + bundlePath + "_" + localeStr + ".properties";
		defaultname = sepchar + bundlePath + ".properties";

		// getBundlePath returns null when the component has no Java source folders, so this append
		// throws in that case. Only the first source folder is searched.
		IFile rcBundle = component.getProject().getFile(path.append(nlsname));
		// If the locale-specific file is missing, the default bundle is used. If neither exists,
		// the result is null and callers fall back to the plain name.
		if (!rcBundle.exists()) {
			if (!(rcBundle = component.getProject().getFile(
					path.append(defaultname))).exists()) {
				return null;
			}
		}

		// A load failure is ignored, so the result can be an empty or partially loaded Properties.
		// Callers then see no caption for the key.
		try {
			props.load(rcBundle.getContents());
		} catch (Exception e) {
		}
		return props;
	}

	/**
	 * return path for the nls bundle. Null if the method didn't find the path.
	 * 
	 * @param component
	 * @param locale
	 * @return
	 */
	private static IPath getBundlePath(IVirtualComponent component, Locale locale) {
		if (component == null) {
			return null;
		}

		IFolder[] folders = null;
		try {
			folders = PortletModelPlugin.getJavaSourceFolders(component);
		} catch (JavaModelException e) {
		}

		if (folders == null || folders.length == 0) {
			return null;
		}
		// Only the first Java source folder is used as the root for the bundle lookup.
		IFolder folder = folders[0];
		return folder.getProjectRelativePath();
	}

	public static String getNavigationElementPathName(NavigationElement ne) {
		return getNavigationElementPathName(ne, ""); //$NON-NLS-1$
	}

	private static String getNavigationElementPathName(NavigationElement ne,
			String pathName) {
		if (ne == null) {
			return null;
		}

		// reached the root node ?
		if (ne.eContainer() instanceof IbmPortalTopology) {
			return pathName;
		}

		// local var for holding the title
		String titleString = ""; //$NON-NLS-1$

		/*
		 * Determine the title by the associate element
		 */
		LayoutElement le = ModelUtil.getLayoutElement(ne,
				ne.getLayoutElementRef());
		if (le != null) {
			titleString = ModelUtil.getTitleString(le.getTitle(), PortalPlugin
					.getDefault().getUILocale());
		} else {
			EList navContentList = ne.getNavigationContent();

			if (navContentList != null) {
				if (!navContentList.isEmpty()) {
					Object navContentObj = navContentList.get(0);

					// Only the first navigation content entry is consulted.
					NavigationContent navContent = (NavigationContent) ModelUtil
							.getModelObject(navContentObj);
					ApplicationElement ae = ModelUtil.getApplicationElement(
							navContent, navContent.getApplicationElementRef());

					if (ae != null) {
						ApplicationElementType aet = ae.getType();
						// Only application element type values 7 and 8 provide a title. Other
						// types add an empty segment, which gives "//" in the path.
						switch (aet.getValue()) {
						case 7:
						case 8:
							titleString = ModelUtil.getTitleString(ae
									.getTitle(), PortalPlugin.getDefault()
									.getUILocale());
							break;
						}
					}
				}
			}
		}

		/*
		 * construct the path with the actual title
		 */
		pathName = "/" + titleString + pathName; //$NON-NLS-1$

		/*
		 * return the path for the parent
		 */
		return getNavigationElementPathName((NavigationElement) ne
				.eContainer(), pathName);
	}

	/**
	 * Sets a static flag shared by every WireUtil instance. getWirableInfos sets it to false when
	 * building wirable data throws, and nothing in this class sets it back to true.
	 */
	public static void setWiringCompatibilty(boolean compatible) {
		wiringCompatible = compatible;
	}

	/**
	 * Returns the compatibility flag as stored, so it is true while wiring is compatible, despite
	 * what the method name suggests. The flag is static and shared by all instances.
	 */
	public static boolean isWiringIncomaptaible() {
		return wiringCompatible;
	}

	/**
	 * End methods for the Wiring Table
	 */

}
