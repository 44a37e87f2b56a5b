/*
 * Traces every lifecycle phase and, when tracing is enabled, sends text blocks describing the
 * request, the component tree and the scoped attributes to TraceLogger.log. beforePhase reads its
 * settings from context parameters on its first call, runs an overridable hook for the phase,
 * writes a request dump once per request object and then a "before" phase dump, and starts a
 * timer. afterPhase stops the timer, runs the matching hook and writes an "after" dump with the
 * duration; after render response it clears the remembered request and dumps any queued messages.
 * The dumps are built by recursion through components and map entries, with reflective getter
 * calls for values that aren't maps. The remembered request and the timer live in instance fields
 * shared by all calls.
 */
package com.ibm.faces.trace;

import java.lang.reflect.Method;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.faces.application.FacesMessage;
import javax.faces.component.EditableValueHolder;
import javax.faces.component.UIComponent;
import javax.faces.component.UIData;
import javax.faces.component.UIViewRoot;
import javax.faces.component.ValueHolder;
import javax.faces.context.FacesContext;
import javax.faces.event.PhaseEvent;
import javax.faces.event.PhaseId;
import javax.faces.event.PhaseListener;

public class TracePhaseListener implements PhaseListener {
	/**
	 * The request object most recently dumped. It is compared by identity, so each request object
	 * is dumped once until afterPhase of render response sets this back to null.
	 */
	private Object request;

	private static final long serialVersionUID = 1L;
	// used to keep track of how long each phase takes
	private long phaseDuration;

	// variables are set up based on context parameters from web.xml
	// these are initialized the first time the trace is hit in the
	// lifecycle and will not change afterwards
	private boolean bInitialized = false;
	/**
	 * Key prefixes from the IGNORE parameter, split on commas with no trimming, so "a, b" yields
	 * the prefix " b". Map entries whose key starts with any prefix are skipped, and the empty
	 * default skips nothing.
	 */
	private String[] ignoreObjects = new String[0];
	private boolean bIgnoreApplicationScope = false;
	private boolean bIgnoreSessionScope = false;
	private boolean bIgnoreRequestScope = false;
	private boolean bIgnoreViewAttributes = false;
	private boolean bIgnoreViewTree = false;
	private boolean bIgnoreComponentValues = false;
	/**
	 * Deepest map level getMapDump will print. Top-level maps are level 0, so the default of 3
	 * allows four levels.
	 */
	private int maxNestingLevel = 3;
	private boolean bTraceUIData = false;
	/**
	 * Upper bound on the rows dumped per UIData, used only when UIData tracing is on.
	 */
	private int maxUIDataRows = 10;
	
	public void beforePhase(PhaseEvent event) {
		// if the FacesContext is null, then this is a re-direct so we
		// do not want to trace anything
		if (FacesContext.getCurrentInstance() == null) {
			return;
		}
		
		// init runs before the enabled check, so its console notice appears even when tracing is
		// off. Only this method calls init, so afterPhase relies on it having run.
		if (!bInitialized) {
			init();
		}

		// check web.xml to see if trace is enabled
		if (!TraceLogger.isEnabled()) {
			return;
		}

		// Each hook runs before the request and phase dumps, so whatever a subclass changes shows
		// up in them.
		if (event.getPhaseId().equals(PhaseId.RESTORE_VIEW)) {
			beforeRestoreViewPhase(event.getFacesContext());
		} else if (event.getPhaseId().equals(PhaseId.APPLY_REQUEST_VALUES)) {
			beforeApplyRequestValuesPhase(event.getFacesContext());
		} else if (event.getPhaseId().equals(PhaseId.PROCESS_VALIDATIONS)) {
			beforeProcessValidationsPhase(event.getFacesContext());
		} else if (event.getPhaseId().equals(PhaseId.UPDATE_MODEL_VALUES)) {
			beforeUpdateModelPhase(event.getFacesContext());
		} else if (event.getPhaseId().equals(PhaseId.INVOKE_APPLICATION)) {
			beforeInvokeApplicationPhase(event.getFacesContext());
		} else if (event.getPhaseId().equals(PhaseId.RENDER_RESPONSE)) {
			beforeRenderResponsePhase(event.getFacesContext());
		}

		// we only want to output the request dump once for each request
		Object req = FacesContext.getCurrentInstance().getExternalContext().getRequest();
		// A new request object (or null after a finished render response) triggers the request
		// dump; later phases of the same request skip it.
		if (req != request) {
			request = req;
			String dump = getRequestDump(req);
			TraceLogger.log(dump);
			
		}

		String dump = getPhaseDump(event, "before");
		TraceLogger.log(dump);

		// The timer starts after the dumps are built, so the time spent tracing in beforePhase is
		// not counted in the phase duration.
		phaseDuration = System.currentTimeMillis();
	}

	public void afterPhase(PhaseEvent event) {
		// if the FacesContext is null, then this is a re-direct so we
		// do not want to trace anything
		if (FacesContext.getCurrentInstance() == null) {
			return;
		}
		
		// check web.xml to see if trace is enabled
		if (!TraceLogger.isEnabled()) {
			return;
		}
		
		// Turns the stored start time into elapsed milliseconds before the hook and dump run. For
		// example, a start of 1000 and a current time of 1250 give 250.
		phaseDuration = System.currentTimeMillis() - phaseDuration;

		if (event.getPhaseId().equals(PhaseId.RESTORE_VIEW)) {
			afterRestoreViewPhase(event.getFacesContext());
		} else if (event.getPhaseId().equals(PhaseId.APPLY_REQUEST_VALUES)) {
			afterApplyRequestValuesPhase(event.getFacesContext());
		} else if (event.getPhaseId().equals(PhaseId.PROCESS_VALIDATIONS)) {
			afterProcessValidationsPhase(event.getFacesContext());
		} else if (event.getPhaseId().equals(PhaseId.UPDATE_MODEL_VALUES)) {
			afterUpdateModelPhase(event.getFacesContext());
		} else if (event.getPhaseId().equals(PhaseId.INVOKE_APPLICATION)) {
			afterInvokeApplicationPhase(event.getFacesContext());
		} else if (event.getPhaseId().equals(PhaseId.RENDER_RESPONSE)) {
			afterRenderResponsePhase(event.getFacesContext());
		}

		String dump = getPhaseDump(event, "after");
		TraceLogger.log(dump);
		
		if (event.getPhaseId().equals(PhaseId.RENDER_RESPONSE)) {
			// reset our request object so that the request dump will output again
			request = null;

			// Messages are dumped only once per lifecycle, after render response, and only when at
			// least one is queued.
			if (FacesContext.getCurrentInstance().getMessages().hasNext()) {
				dump = getMessagesDump();
				TraceLogger.log(dump);
			}
		}
	}

	/**
	 * ANY_PHASE makes both callbacks fire for all six phases.
	 */
	public PhaseId getPhaseId() {
		return PhaseId.ANY_PHASE;
	}

	/**
	 * Builds the nested component element for comp and its subtree by recursion. A non-null
	 * idPrefix is prepended to the id to mark the table row, so a child "name" in row 2 of a
	 * top-level table is written as "2:name".
	 */
	private String getComponentDump(UIComponent comp, String idPrefix) {
		StringBuffer sb = new StringBuffer();

		sb.append("<component>\n");

		sb.append("<class>").append(comp.getClass().getName()).append(
				"</class>\n");
		sb.append("<id>");
		if (idPrefix != null) {
			sb.append(idPrefix);
		}
		sb.append(comp.getId()).append("</id>\n");

		// Values are trimmed and cut to 100 characters plus "..."; a null value is written as the
		// text "null" by StringBuffer.append.
		if (comp instanceof ValueHolder && !bIgnoreComponentValues) {
			ValueHolder vhComp = (ValueHolder) comp;
			Object value = vhComp.getValue();
			String strValue = null;
			
			if (value != null) {
				strValue = value.toString();
				strValue = strValue.trim();
				if (strValue.length() > 100) {
					strValue = strValue.substring(0, 100) + "...";
				}
			}
			sb.append("<value><![CDATA[").append(strValue).append("]]></value>\n");
		}

		if (comp instanceof EditableValueHolder) {
			EditableValueHolder evhComp = (EditableValueHolder) comp;
			if (!bIgnoreComponentValues) {
				Object value = evhComp.getSubmittedValue();
				sb.append("<submitted-value><![CDATA[").append(value).append("]]></submitted-value>\n");
			}
			// Valid and rendered tags are written only when false, so their absence means true.
			if (!evhComp.isValid()) {
				sb.append("<valid>false</valid>\n");
			}
		}

		if (!comp.isRendered()) {
			sb.append("<rendered>false</rendered>\n");
		}

		// Each facet gets a wrapper element whose id is the facet name, holding the facet
		// component's own dump with the same prefix.
		Iterator facets = comp.getFacets().keySet().iterator();
		while (facets != null && facets.hasNext()) {
			String facet = (String) facets.next();
			sb.append("<component>\n");
			sb.append("<id>").append(facet).append("</id>\n");
			UIComponent uiComponent = comp.getFacet(facet);
			sb.append(getComponentDump(uiComponent, idPrefix));
			sb.append("</component>\n");
		}

		if (comp instanceof UIData && bTraceUIData) {
			UIData uiData = (UIData) comp;
			int rowIndex = uiData.getRowIndex();
			int first = uiData.getFirst();
			int rows = uiData.getRows();
			int rowCount = uiData.getRowCount();
			// For example, with first 20, rows 5 and rowCount 22, the limit is 25 capped to 22.
			// With rows 0 (show all) the cap is maxUIDataRows, and an unknown rowCount of -1 makes
			// the limit -1, so no rows are dumped.
			int limit = first + ((rows > 0 && rows <= maxUIDataRows) ? rows : maxUIDataRows);
			if (limit > rowCount) {
				limit = rowCount;
			}

			for (int index = first; index < limit; index++) {
				// Setting the row index makes the children report that row's values, so the same
				// children are dumped once per row under a row-specific prefix.
				uiData.setRowIndex(index);
				sb.append("<component>\n");
				sb.append("<id>").append(index).append("</id>\n");

				String newIdPrefix = idPrefix == null ? String.valueOf(index)
						: idPrefix + ":" + String.valueOf(index);
				newIdPrefix += ":";

				Iterator children = comp.getChildren().iterator();
				while (children != null && children.hasNext()) {
					UIComponent uiComponent = (UIComponent) children.next();
					sb.append(getComponentDump(uiComponent, newIdPrefix));
				}

				sb.append("</component>\n");
			}

			// Restores the row index the table had before tracing, so the page's state is left as
			// it was.
			uiData.setRowIndex(rowIndex);
		} else {
			// Taken by non-table components and by tables when UIData tracing is off. Children are
			// dumped once with the unchanged prefix.
			Iterator children = comp.getChildren().iterator();
			while (children != null && children.hasNext()) {
				UIComponent uiComponent = (UIComponent) children.next();
				sb.append(getComponentDump(uiComponent, idPrefix));
			}
		}

		sb.append("</component>\n");

		return sb.toString();
	}

	/**
	 * Returns an empty string when there is no view root yet, so the phase dump simply lacks a
	 * view element.
	 */
	private String getViewDump() {
		UIViewRoot viewRoot = FacesContext.getCurrentInstance().getViewRoot();
		if (viewRoot == null) {
			return "";
		}

		StringBuffer sb = new StringBuffer();

		sb.append("<view>\n");
		sb.append("<id>").append(viewRoot.getViewId()).append("</id>\n");

		if (!bIgnoreViewAttributes) {
			Map attributesMap = viewRoot.getAttributes();
			if (getMapSize(attributesMap) > 0) {
				sb.append("<attributes>\n");
				sb.append(getMapDump(attributesMap, 0));
				sb.append("</attributes>\n");
			}
		}

		if (!bIgnoreViewTree) {
			// The root itself is written only as its view id. Its facets and children are dumped
			// as top-level components with no prefix.
			Iterator children = viewRoot.getFacetsAndChildren();
			while (children != null && children.hasNext()) {
				UIComponent uiComponent = (UIComponent) children.next();
				sb.append(getComponentDump(uiComponent, null));
			}
		}

		sb.append("</view>\n");

		return sb.toString();
	}

	/**
	 * Writes the time, the request's toString and its paths. Parameters, headers and cookies are
	 * added only when getMapSize reports entries.
	 */
	private String getRequestDump(Object req) {
		StringBuffer sb = new StringBuffer();

		sb.append("<request>\n");

		sb.append("<time>").append(new Date().toString()).append("</time>\n");

		sb.append("<object>").append(req.toString()).append("</object>\n");

		sb.append("<path-info>").append(
				FacesContext.getCurrentInstance().getExternalContext()
						.getRequestPathInfo()).append("</path-info>\n");

		sb.append("<servlet-path>").append(
				FacesContext.getCurrentInstance().getExternalContext()
						.getRequestServletPath()).append("</servlet-path>\n");

		sb.append("<context-path>").append(
				FacesContext.getCurrentInstance().getExternalContext().getRequestContextPath())
				.append("</context-path>\n");

		Map parameterMap = FacesContext.getCurrentInstance().getExternalContext()
				.getRequestParameterMap();
		if (getMapSize(parameterMap) > 0) {
			sb.append("<parameters>\n");
			sb.append(getMapDump(parameterMap, 0));
			sb.append("</parameters>\n");
		}

		Map headerMap = FacesContext.getCurrentInstance().getExternalContext()
				.getRequestHeaderMap();
		if (getMapSize(headerMap) > 0) {
			sb.append("<headers>\n");
			sb.append(getMapDump(headerMap, 0));
			sb.append("</headers>\n");
		}

		Map cookieMap = FacesContext.getCurrentInstance().getExternalContext()
				.getRequestCookieMap();
		if (getMapSize(cookieMap) > 0) {
			sb.append("<cookies>\n");
			sb.append(getMapDump(cookieMap, 0));
			sb.append("</cookies>\n");
		}

		sb.append("</request>\n");

		return sb.toString();
	}

	// beforeOrAfter should either be the string "before" or the string "after"
	private String getPhaseDump(PhaseEvent event, String beforeOrAfter) {
		StringBuffer sb = new StringBuffer();

		sb.append("<phase>\n");
		sb.append("<time>").append(new Date().toString()).append("</time>\n");

		if (beforeOrAfter.equals("after")) {
			sb.append("<duration>").append(phaseDuration).append("</duration>\n");
		}
		sb.append("<id>").append(event.getPhaseId()).append("</id>\n");

		sb.append("<").append(beforeOrAfter).append(">\n");
		sb.append(getViewDump());

		sb.append(getScopeDump());

		sb.append("</").append(beforeOrAfter).append(">\n");
		sb.append("</phase>\n");

		return sb.toString();
	}

	/**
	 * Writes one entry element per key, recursing into nested maps and object getters with
	 * level+1. It returns null for a missing map or when level exceeds maxNestingLevel; with the
	 * default of 3, a map reached at level 4 is cut off.
	 */
	private String getMapDump(Map map, int level) {
		if (map == null || map.keySet() == null) {
			return null;
		}

		// limit the nesting level to what is defined in web.xml
		if (level > maxNestingLevel) {
			return null;
		}

		StringBuffer sb = new StringBuffer();

		Iterator iterator = map.keySet().iterator();
		while (iterator != null && iterator.hasNext()) {
			String key = iterator.next().toString();

			if (!shouldIgnore(key)) {
				Object value = map.get(key);
				String strValue = null;
				// If toString throws a NullPointerException, no entry element is written for that
				// key at all.
				try {
					if (value != null) {
						strValue = value.toString();
						strValue = strValue.trim();
						if (strValue.length() > 100) {
							strValue = strValue.substring(0, 100) + "...";
						}
					}
				}
				catch (NullPointerException npe) {
					// If toString() throws a NullPointerException, we'll just
					// ignore the whole entry.
					continue;
				}

				sb.append("<entry>\n");
				sb.append("<name>").append(key).append("</name>\n");
				sb.append("<value><![CDATA[").append(strValue).append("]]></value>\n");

				// The drill-down test is applied to the entry's key text, not to the value's
				// class.
				if (value != null && shouldDrillDown(key)) {
					// if the value is a map, we can just call getMapDump again
					// to dump its entries
					if (value instanceof Map) {
						sb.append(getMapDump(((Map) value), level + 1));
					} 
					else {
						// otherwise, we will create a Map by getting all of the
						// properties of the object and then call getMapDump to
						// display that Map.
						Class valueClass = value.getClass();

						// Don't get the properties for a String or a Date
						if (valueClass != String.class && valueClass != Date.class) {
							HashMap fields = new HashMap();

							// getDeclaredMethods covers only methods declared by the value's own
							// class, so inherited getters are not read. A getter that can't be
							// invoked throws and is dropped by the empty catch.
							Method[] methods = valueClass.getDeclaredMethods();
							for (int i = 0; i < methods.length; i++) {
								Method method = methods[i];

								// ignore the getClass, getOutputStream, and getWriter methods
								if (method.getName().equals("getClass")) continue;
								if (method.getName().equals("getOutputStream")) continue;
								if (method.getName().equals("getWriter")) continue;
								
								if (method.getName().startsWith("get") 
										&& method.getParameterTypes().length == 0) {
									try {
										Object methodResult = method.invoke(value);
		
										// Derives the entry name from the getter: "getUserName"
										// becomes "userName". A method named only "get" throws
										// here and is also dropped by the catch.
										String fieldName = 
											method.getName().substring(3, 4).toLowerCase()
											+ method.getName().substring(4);
										fields.put(fieldName, methodResult);
									} catch (Exception e) {
									}
								}
							}

							// The derived names become keys one level deeper, so the ignore and
							// drill-down prefix tests apply to them too.
							sb.append(getMapDump(fields, level + 1));
						}
					}
				}
				sb.append("</entry>\n");
			}
		}

		return sb.toString();
	}

	// this returns the requestScope, sessionScope, and applicationScope
	// objects
	private String getScopeDump() {
		StringBuffer sb = new StringBuffer();

		if (!bIgnoreRequestScope) {
			Map map = FacesContext.getCurrentInstance().getExternalContext()
					.getRequestMap();
			if (getMapSize(map) > 0) {
				sb.append("<requestScope>\n");
				sb.append(getMapDump(map, 0));
				sb.append("</requestScope>\n");
			}
		}

		if (!bIgnoreSessionScope) {
			Map map = FacesContext.getCurrentInstance().getExternalContext()
					.getSessionMap();
			if (getMapSize(map) > 0) {
				sb.append("<sessionScope>\n");
				sb.append(getMapDump(map, 0));
				sb.append("</sessionScope>\n");
			}
		}

		if (!bIgnoreApplicationScope) {
			Map map = FacesContext.getCurrentInstance().getExternalContext()
					.getApplicationMap();
			if (getMapSize(map) > 0) {
				sb.append("<applicationScope>\n");
				sb.append(getMapDump(map, 0));
				sb.append("</applicationScope>\n");
			}
		}

		return sb.toString();
	}

	/**
	 * Lists every queued message, giving only the severity and summary of each.
	 */
	private String getMessagesDump() {
		Iterator messages = FacesContext.getCurrentInstance().getMessages();

		if (!messages.hasNext()) {
			return "";
		}

		StringBuffer sb = new StringBuffer();

		sb.append("<messages>\n");
		while (messages.hasNext()) {
			FacesMessage facesMessage = (FacesMessage) messages.next();
			sb.append("<message>\n");

			sb.append("<severity>").append(facesMessage.getSeverity()).append(
					"</severity>\n");
			sb.append("<summary><![CDATA[").append(facesMessage.getSummary()).append(
					"]]></summary>\n");
			sb.append("</message>\n");
		}
		sb.append("</messages>\n");

		return sb.toString();
	}

	/**
	 * Receives the map key from getMapDump. Keys starting with any of the four listed package
	 * prefixes are not expanded, while all other keys are.
	 */
	private boolean shouldDrillDown(String objectName) {
		// we will not drill down into standard classes, but will drill
		// down into all application specific classes.
		// we don't want to drill down into standard classes because
		// there are many internal or getter methods in those that
		// would add extra time to the overall process for no benefit.
		if (objectName.startsWith("com.ibm.") || objectName.startsWith("com.sun.")
				|| objectName.startsWith("javax.") || objectName.startsWith("org.")) {
			return false;
		}

		return true;
	}

	/**
	 * Simple prefix match. An empty item in the list, such as the one from "a,,b", matches every
	 * key.
	 */
	private boolean shouldIgnore(String objectName) {
		for (int i = 0; i < ignoreObjects.length; i++) {
			String ignoreObject = ignoreObjects[i];

			if (objectName.startsWith(ignoreObject)) {
				return true;
			}
		}

		return false;
	}
	
	/**
	 * Any exception from size(), including a null map, counts as zero, and callers then skip that
	 * section.
	 */
	private int getMapSize(Map map) {
		int size = 0;
		
		try {
			// calling size() could possibly throw an exception
			// if the ExternalContext.getXXXXMap().size() method is called
			// when that map or scope is not active (e.g.
			// ExternalContext.getSessionMap().size() called when running
			// without a session.
			size = map.size();
		}
		catch (Exception e) {
			size = 0;
		}

		return size;
	}

	/**
	 * Reads every setting once; bInitialized is set first so the read is not repeated. Boolean
	 * flags turn on only for the exact text "true". A non-numeric MAX_NESTING or MAX_UIDATA_ROWS
	 * makes Integer.valueOf throw out of beforePhase, and any setting read after that keeps its
	 * default.
	 */
	protected void init () {
		bInitialized = true;
		
		String initParam = FacesContext.getCurrentInstance().getExternalContext()
			.getInitParameter("com.ibm.faces.trace.ENABLED");
		// The same exact "false" test as TraceLogger.isEnabled, so the notice agrees with whether
		// tracing actually runs.
		if (initParam != null && initParam.equals("false")) {
			System.err.println("JSFTrace: jsf-trace.jar is present, but inactive. com.ibm.faces.trace.ENABLED is set to false in web.xml");
		}
		else {
			System.err.println("JSFTrace: jsf-trace.jar is present and enabled. Tracing adds a significant performance overhead, so make sure to disable tracing when you are done testing and ready to deploy the application (either by removing jsf-trace.jar or by setting context parameter \"com.ibm.faces.trace.ENABLED\" in web.xml to \"false\")");			
		}
		
		initParam = FacesContext.getCurrentInstance().getExternalContext().getInitParameter("com.ibm.faces.trace.MAX_NESTING");
		if (initParam != null) {
			maxNestingLevel = Integer.valueOf(initParam);
		}

		initParam = FacesContext.getCurrentInstance().getExternalContext().getInitParameter("com.ibm.faces.trace.IGNORE");
		if (initParam != null) {
			ignoreObjects = initParam.split(",");
		}

		initParam = FacesContext.getCurrentInstance().getExternalContext().getInitParameter("com.ibm.faces.trace.TRACE_UIDATA");
		if (initParam != null && initParam.equals("true")) {
			bTraceUIData = true;
		}
	
		initParam = FacesContext.getCurrentInstance().getExternalContext().getInitParameter("com.ibm.faces.trace.IGNORE_COMPONENT_VALUES");
		if (initParam != null && initParam.equals("true")) {
			bIgnoreComponentValues = true;
		}

		initParam = FacesContext.getCurrentInstance().getExternalContext().getInitParameter("com.ibm.faces.trace.MAX_UIDATA_ROWS");
		if (initParam != null) {
			maxUIDataRows = Integer.valueOf(initParam);
		}
		
		initParam = FacesContext.getCurrentInstance().getExternalContext().getInitParameter("com.ibm.faces.trace.IGNORE_APPLICATION_SCOPE");
		if (initParam != null && initParam.equals("true")) {
			bIgnoreApplicationScope = true;
		}
		
		initParam = FacesContext.getCurrentInstance().getExternalContext().getInitParameter("com.ibm.faces.trace.IGNORE_SESSION_SCOPE");
		if (initParam != null && initParam.equals("true")) {
			bIgnoreSessionScope = true;
		}

		initParam = FacesContext.getCurrentInstance().getExternalContext().getInitParameter("com.ibm.faces.trace.IGNORE_REQUEST_SCOPE");
		if (initParam != null && initParam.equals("true")) {
			bIgnoreRequestScope = true;
		}	

		initParam = FacesContext.getCurrentInstance().getExternalContext().getInitParameter("com.ibm.faces.trace.IGNORE_VIEW_ATTRIBUTES");
		if (initParam != null && initParam.equals("true")) {
			bIgnoreViewAttributes = true;
		}	

		initParam = FacesContext.getCurrentInstance().getExternalContext().getInitParameter("com.ibm.faces.trace.IGNORE_VIEW_TREE");
		if (initParam != null && initParam.equals("true")) {
			bIgnoreViewTree = true;
		}	
	}

	// -------------------------------------------------------------
	// Advanced Usage - Override these functions in a subclass if
	// you want to be called before/after each phase of the lifecycle
	// -------------------------------------------------------------
	public void beforeRestoreViewPhase(FacesContext facesContext) {
	}

	/**
	 * The hooks are empty by default. They are called only when a FacesContext exists and tracing
	 * is enabled, just before that phase's dump.
	 */
	public void afterRestoreViewPhase(FacesContext facesContext) {
	}

	public void beforeApplyRequestValuesPhase(FacesContext facesContext) {
	}

	public void afterApplyRequestValuesPhase(FacesContext facesContext) {
	}

	public void beforeProcessValidationsPhase(FacesContext facesContext) {
	}

	public void afterProcessValidationsPhase(FacesContext facesContext) {
	}

	public void beforeUpdateModelPhase(FacesContext facesContext) {
	}

	public void afterUpdateModelPhase(FacesContext facesContext) {
	}

	public void beforeInvokeApplicationPhase(FacesContext facesContext) {
	}

	public void afterInvokeApplicationPhase(FacesContext facesContext) {
	}

	public void beforeRenderResponsePhase(FacesContext facesContext) {
	}

	/**
	 * Runs before the after dump, the request reset and the message dump of the final phase.
	 */
	public void afterRenderResponsePhase(FacesContext facesContext) {
	}
}
