/*
 * Adds six boolean sample options to the portlet creation wizard model for basic legacy portlets,
 * gives their defaults, links their enablement, and lists the files the wizard should generate.
 * getPortletResourceEntries reads the class prefix, class name, modes and portlet name from the
 * shared model. It then builds entries for the JSP pages, the portlet class, an optional message
 * sender servlet and page, and a session bean. isPropertyEnabled and propertySet work as a pair:
 * setting a parent option sends enablement notices to its dependents, and asking about a disabled
 * dependent forces that dependent to false.
 */
package com.ibm.etools.portlet.wizard.ibm.internal.basic;

import com.ibm.etools.portlet.wizard.ext.CommonPortletModeSupport;
import com.ibm.etools.portlet.wizard.internal.NamingConventions;
import com.ibm.etools.portlet.wizard.internal.PortletCreationResourceEntry;
import com.ibm.etools.portlet.wizard.internal.PortletDataModelUtil;
import com.ibm.etools.portlet.wizard.internal.util.PortletNameUtil;
import com.ibm.etools.portlet.wizard.ext.PortletTypeExtensionDataModelProvider;
import com.ibm.etools.portlet.wizard.ibm.ext.BasicLegacyNamingConventions;
import com.ibm.etools.portlet.wizard.ibm.ext.basic.templates.BasicLegacyConfigPageTemplate;
import com.ibm.etools.portlet.wizard.ibm.ext.basic.templates.BasicLegacyEditPageTemplate;
import com.ibm.etools.portlet.wizard.ibm.ext.basic.templates.BasicLegacyHelpPageTemplate;
import com.ibm.etools.portlet.wizard.ibm.ext.basic.templates.BasicLegacyMessageSenderClassTemplate;
import com.ibm.etools.portlet.wizard.ibm.ext.basic.templates.BasicLegacyMsgSenderViewPageTemplate;
import com.ibm.etools.portlet.wizard.ibm.ext.basic.templates.BasicLegacyPortletClassTemplate;
import com.ibm.etools.portlet.wizard.ibm.ext.basic.templates.BasicLegacySessionBeanClassTemplate;
import com.ibm.etools.portlet.wizard.ibm.ext.basic.templates.BasicLegacyViewPageTemplate;
import com.ibm.etools.portlet.wizard.ibm.internal.templates.DefaultWMLJSPTemplate;
import com.ibm.etools.portlet.wizard.ibm.internal.templates.DefaultcHTMLJSPTemplate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;

public class BasicLegacyPortletCreationDataModelProvider extends
		PortletTypeExtensionDataModelProvider implements
		IBasicLegacyPortletCreationDataModelProperties {

	/**
	 * Adds the six option keys to the names from the superclass, so the model accepts these keys
	 * alongside the inherited ones.
	 */
	public Set getPropertyNames() {
		Set names = super.getPropertyNames();
		names.add(ADD_ACTION_LISTENER);
		names.add(ADD_FORM_SAMPLE);
		names.add(ADD_MESSAGE_LISTENER);
		names.add(ADD_MESSAGE_SENDER);
		names.add(ADD_EVENT_LOG_VIEWER);
		names.add(ADD_EDIT_EVENT_COUNT);
		return names;
	}

	public IDataModelOperation getDefaultOperation() {
		return new BasicLegacyPortletCreationDataModelOperation(getDataModel());
	}

	/**
	 * Action listener and form sample start on, and the other four options start off. Any other
	 * key falls through to the superclass.
	 */
	public Object getDefaultProperty(String propertyName) {
		if (ADD_ACTION_LISTENER.equals(propertyName)) {
			return Boolean.TRUE;
		} else if (ADD_FORM_SAMPLE.equals(propertyName)) {
			return Boolean.TRUE;
		} else if (ADD_MESSAGE_LISTENER.equals(propertyName)) {
			return Boolean.FALSE;
		} else if (ADD_MESSAGE_SENDER.equals(propertyName)) {
			return Boolean.FALSE;
		} else if (ADD_EVENT_LOG_VIEWER.equals(propertyName)) {
			return Boolean.FALSE;
		} else if (ADD_EDIT_EVENT_COUNT.equals(propertyName)) {
			return Boolean.FALSE;
		}

		return super.getDefaultProperty(propertyName);
	}

	/**
	 * Takes one example: markups html and wml, html modes view and edit, GENERATECUST on, form
	 * sample on and message sender off. That yields five entries in this order: html view, html
	 * edit, wml view, the portlet class, and the session bean.
	 */
	protected PortletCreationResourceEntry[] getPortletResourceEntries() {
		String className = PortletDataModelUtil.getStringProperty(model,
				"IPortletAPIExtensionDataModelProperties.CLASSPFX");

		String fullclassName = PortletDataModelUtil.getStringProperty(model,
				"IPortletAPIExtensionDataModelProperties.CLASSNAME");

		CommonPortletModeSupport modesupport = (CommonPortletModeSupport) PortletDataModelUtil
				.getProperty(model, "IPortletAPIExtensionDataModelProperties.MODES");

		String[] markups = modesupport.getSupportedMarkupTypes();

		// The capacity of 2 is only a starting size; the list grows as entries are added.
		List ret = new ArrayList(2);

		List markupList = Arrays.asList(markups);

		String portletName = PortletDataModelUtil.getStringProperty(model,
				"IPortletAPIExtensionDataModelProperties.PORTLET_NAME");
		// The name is normalized first because it becomes the "/_<name>" folder segment in every
		// JSP path below.
		portletName = PortletNameUtil.getValidPortletIdentifier(portletName);

		if (markupList.contains("html")) {
			PortletCreationResourceEntry one = new PortletCreationResourceEntry(
					false);
			// Only the view page of each markup is set to be revealed when the wizard finishes.
			one.setRevealOnFinish(true);
			one.setSourceContentTemplate(new BasicLegacyViewPageTemplate());

			// With a portlet name of MyPortlet, this gives "/_MyPortlet/jsp/html/" followed by the
			// view JSP name and ".jsp".
			one.setTargetFilePath("/_" + portletName + "/jsp/html/"
					+ NamingConventions.getViewJSPName(className) + ".jsp");
			ret.add(one);

			// Modes are looked up for html only, so edit, help and config pages are generated only
			// for html markup.
			List modes = Arrays.asList(modesupport
					.getSupportedModes("html"));
			if (modes.contains("edit")) {
				one = new PortletCreationResourceEntry(false);
				one.setSourceContentTemplate(new BasicLegacyEditPageTemplate());
				one.setTargetFilePath("/_" + portletName + "/jsp/html/"
						+ NamingConventions.getEditJSPName(className) + ".jsp");
				ret.add(one);
			}
			if (modes.contains("help")) {
				one = new PortletCreationResourceEntry(false);
				one.setSourceContentTemplate(new BasicLegacyHelpPageTemplate());
				one.setTargetFilePath("/_" + portletName + "/jsp/html/"
						+ NamingConventions.getHelpJSPName(className) + ".jsp");
				ret.add(one);
			}
			if (modes.contains("config")) {
				one = new PortletCreationResourceEntry(false);
				one.setSourceContentTemplate(new BasicLegacyConfigPageTemplate());
				one.setTargetFilePath("/_" + portletName + "/jsp/html/"
						+ NamingConventions.getConfigJSPName(className) + ".jsp");
				ret.add(one);
			}

		}

		// wml and chtml each get a single view page from a default template, whatever modes they
		// support.
		if (markupList.contains("wml")) {
			PortletCreationResourceEntry one = new PortletCreationResourceEntry(
					false);
			one.setRevealOnFinish(true);
			one.setSourceContentTemplate(new DefaultWMLJSPTemplate());

			one.setTargetFilePath("/_" + portletName + "/jsp/wml/"
					+ NamingConventions.getViewJSPName(className) + ".jsp");
			ret.add(one);
		}

		if (markupList.contains("chtml")) {
			PortletCreationResourceEntry one = new PortletCreationResourceEntry(
					false);
			one.setRevealOnFinish(true);
			one.setSourceContentTemplate(new DefaultcHTMLJSPTemplate());

			one.setTargetFilePath("/_" + portletName + "/jsp/chtml/"
					+ NamingConventions.getViewJSPName(className) + ".jsp");
			ret.add(one);
		}

		// Java source entries in this method pass true to the constructor, and page entries pass
		// false.
		if (PortletDataModelUtil.getBooleanProperty(model,
				"IPortletTypeExtensionDataModelProperties.GENERATECUST")) {
			String fullClassName = PortletDataModelUtil.getStringProperty(
					model, "IPortletAPIExtensionDataModelProperties.CLASSNAME");
			// Turns a class name such as com.example.MyPortlet into the source path
			// com/example/MyPortlet.java.
			String fullClassPath = fullClassName.replace('.', '/');

			PortletCreationResourceEntry one = new PortletCreationResourceEntry(
					true);
			one.setSourceContentTemplate(new BasicLegacyPortletClassTemplate());
			one.setTargetFilePath(fullClassPath + ".java");
			ret.add(one);
		}

		// Unlike the session bean, the sender class and page do not depend on GENERATECUST.
		boolean msgSender = PortletDataModelUtil.getBooleanProperty(model, ADD_MESSAGE_SENDER);
		if (msgSender) {
			String senderClassName = BasicLegacyNamingConventions
					.getMessageSenderServletClassName(fullclassName);
			String senderClassPath = senderClassName.replace('.', '/');

			// build the sender class
			PortletCreationResourceEntry one = new PortletCreationResourceEntry(
					true);
			one.setSourceContentTemplate(new BasicLegacyMessageSenderClassTemplate());
			one.setTargetFilePath(senderClassPath + ".java");
			ret.add(one);

			// build the message sender page
			one = new PortletCreationResourceEntry(false);
			one.setSourceContentTemplate(new BasicLegacyMsgSenderViewPageTemplate());
			// The sender page always goes under the html folder, even when html is not among the
			// markups.
			one.setTargetFilePath("/_"
					+ portletName
					+ "/jsp/html/"
					+ BasicLegacyNamingConventions
							.getMessageSenderViewJSP(className) + ".jsp");
			ret.add(one);

		}

		boolean formSample = PortletDataModelUtil.getBooleanProperty(model, ADD_FORM_SAMPLE);
		boolean event = PortletDataModelUtil.getBooleanProperty(model, ADD_EVENT_LOG_VIEWER);

		// A session bean class is added when the form sample or the event log viewer is chosen,
		// and only when the custom portlet class is also being generated.
		if ((formSample || event) && PortletDataModelUtil.getBooleanProperty(model,
				"IPortletTypeExtensionDataModelProperties.GENERATECUST")) {
			String sessionBean = NamingConventions
					.getPortletSessionBeanName(fullclassName);
			PortletCreationResourceEntry one = new PortletCreationResourceEntry(
					true);
			one.setSourceContentTemplate(new BasicLegacySessionBeanClassTemplate());
			one.setTargetFilePath(sessionBean.replace('.', '/') + ".java");
			ret.add(one);

		}

		return (PortletCreationResourceEntry[]) ret
				.toArray(new PortletCreationResourceEntry[0]);
	}

	/**
	 * Form sample needs the action listener, and message sender needs the message listener. Event
	 * log viewer needs either listener, and edit event count needs the event log viewer. Any other
	 * key is enabled unless the superclass says otherwise.
	 */
	public boolean isPropertyEnabled(String propertyName) {

		boolean enabled = true;
		if (ADD_FORM_SAMPLE.equals(propertyName)) {
			enabled = model.getBooleanProperty(ADD_ACTION_LISTENER);
		} else if (ADD_MESSAGE_SENDER.equals(propertyName)) {
			enabled = model.getBooleanProperty(ADD_MESSAGE_LISTENER);
		} else if (ADD_EVENT_LOG_VIEWER.equals(propertyName)) {
			enabled = model.getBooleanProperty(ADD_ACTION_LISTENER)
					|| model.getBooleanProperty(ADD_MESSAGE_LISTENER);
		} else if (ADD_EDIT_EVENT_COUNT.equals(propertyName)) {
			enabled = model.getBooleanProperty(ADD_EVENT_LOG_VIEWER);
		}

		if (!enabled) {
			// A disabled option is forced to false here, so an option the user can no longer reach
			// does not keep adding files to getPortletResourceEntries.
			setBooleanProperty(propertyName, false);
		}

		if (enabled)
			return super.isPropertyEnabled(propertyName);
		else
			return false;
	}

	public boolean propertySet(String propertyName, Object propertyValue) {
		// Edit event count is not passed to the superclass. Instead it inverts RE_EVALUATE_MODES,
		// so that flag changes value on every toggle whatever its previous state.
		if (ADD_EDIT_EVENT_COUNT.equals(propertyName)) {
			boolean change = PortletDataModelUtil.getBooleanProperty(model,
					"IPortletAPIExtensionDataModelProperties.RE_EVALUATE_MODES");
			PortletDataModelUtil
					.setBooleanProperty(
							model,
							"IPortletAPIExtensionDataModelProperties.RE_EVALUATE_MODES",
							!change);
			return true;
		}
		// 3 is the enablement-change event type
		if (ADD_ACTION_LISTENER.equals(propertyName)) {
			// Each parent option notifies its direct dependents. Those dependents then re-run
			// isPropertyEnabled and can be forced off.
			model.notifyPropertyChange(ADD_FORM_SAMPLE, 3);
			model
					.notifyPropertyChange(ADD_EVENT_LOG_VIEWER,
							3);
		} else if (ADD_MESSAGE_LISTENER.equals(propertyName)) {
			model
					.notifyPropertyChange(ADD_MESSAGE_SENDER,
							3);
			model
					.notifyPropertyChange(ADD_EVENT_LOG_VIEWER,
							3);
		} else if (ADD_EVENT_LOG_VIEWER.equals(propertyName)) {
			// Event log viewer notifies edit event count, which extends the chain from either
			// listener one level further.
			model.notifyPropertyChange(ADD_EDIT_EVENT_COUNT,
					3);
		}

		return super.propertySet(propertyName, propertyValue);
	}

	/**
	 * Returns true for the superclass hook that decides whether a custom portlet class is
	 * generated by default.
	 */
	protected boolean isGenerateCustomPortletClassByDefault() {
		return true;
	}

	/**
	 * Names the default superclass of the generated portlet class as a fully qualified class name.
	 */
	protected String getDefaultPortletSuperClass() {
		return "org.apache.jetspeed.portlet.PortletAdapter";
	}

	/**
	 * Edit mode is left out only when the superclass would not add it and edit event count is off.
	 * If either one holds, edit mode is added.
	 */
	protected boolean shouldAddEditMode() {
		if (!super.shouldAddEditMode()
				&& !getBooleanProperty(ADD_EDIT_EVENT_COUNT)) {
			return false;
		}
		return true;
	}

	/**
	 * Returns a one-element array holding only html.
	 */
	public String[] getDefaultContentTypes() {
		return new String[] {"html" };

	}

}
