/*
 * Checks a faces configuration file and reports problems as warnings through the shared
 * JsfValidator. validate builds a FacesConfigModel from the file, a tag collector walks that
 * model, and the resulting tag array is checked twice: once for managed bean scope values and once
 * for class names that must extend or implement a given faces type. Class lookups are made against
 * the project that holds the file, and each finding is attached to the location of its tag.
 */
package com.ibm.etools.jsf.validation.validate;

import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.jsf.validation.internal.model.FacesConfigModel;
import com.ibm.etools.jsf.validation.internal.nls.Messages;
import com.ibm.etools.jsf.validation.internal.parser.FacesConfigTagCollector;
import com.ibm.etools.jsf.validation.internal.parser.Tag;

import org.eclipse.core.resources.IFile;

public class FacesConfigFileValidator implements IFileValidator{
	/**
	 * File under check; its project is the context for every superclass lookup.
	 */
	IFile _file;
	/**
	 * Receives all warnings and supplies the tag-name stripping used before every comparison.
	 */
	JsfValidator _validator;
	public  FacesConfigFileValidator(IFile file, JsfValidator validator) {
		super();
		_file = file;
		_validator = validator;
	}
	public void validate() {
		FacesConfigModel facesConfig = getFacesConfigModel();
		// A null model means the file could not be loaded, and nothing is reported for it.
		if (facesConfig != null) validateFacesConfigModel(facesConfig);
	}
	protected FacesConfigModel getFacesConfigModel() {

		FacesConfigModel facesConfigModel = null;
		// Any exception from the constructor is swallowed and turned into null, so a file that
		// cannot be loaded yields no warnings rather than an error.
		try {
			facesConfigModel = new FacesConfigModel(_file);
		} catch (Exception e) {
			return null;
		}
		return facesConfigModel;
	}

	public void validateFacesConfigModel(FacesConfigModel model)
	{

		// The tag array is read from the model only after the collector has walked it; a null or
		// empty array skips both checks.
		FacesConfigTagCollector tagParser = new FacesConfigTagCollector();
		tagParser.getTagsFromModel(model);
		Tag[] tags = model.getTagArray();
		if ((tags != null) && (tags.length > 0)) {
		  validateScope(tags);	
		  validateClassName(tags);
		}
	}

	/**
	 * Only managed-bean-scope tags are checked; each one whose trimmed body is not one of the four
	 * accepted scopes gets a warning.
	 */
	private void validateScope(Tag[] tags) {
		for (int i = 0; i < tags.length; i++) {

			Tag tag = tags[i];
			// Names are compared after the validator strips them, so the literal below matches the
			// stripped form.
			String tagName =_validator.getStrippedTagName(tag.getTagName());

			if (tagName.equals("managed-bean-scope")) {
				
					String tagText = tag.getTagBodyText();
                    // A null body stays null and passes the check below without a warning.
                    if (tagText != null)
					tagText = tagText.trim();
					// Matching is exact and case-sensitive on the trimmed text: " session "
					// passes, while "Session" or an empty body "" raises a warning quoting that
					// text.
					if (tagText != null && !tagText.equals("request")
						&& !tagText.equals("session")
						&& !tagText.equals("none")
						&& !tagText.equals("application"))
					_validator.addWarning(Messages.bind(
							Messages.MESSAGE_JSF_SCOPE_INVALID, tagText),
							tag.getLocation());
			
			}
		}

	}
	
	/**
	 * For each tag naming a pluggable class, warns when JsfComponentUtil.isSuperclass does not
	 * accept the required faces type for the named class.
	 */
	private void validateClassName(Tag[] tags) {
		for (int i = 0; i < tags.length; i++) {

			Tag tag = tags[i];
			String tagBody = tag.getTagBodyText();
			
            // Null bodies and bodies holding an EL expression are skipped for every tag name, so
            // no class lookup is made for them.
            if ((tagBody == null) || (isVblExpression(tagBody))) {
                continue;
            }
			String tagName =_validator.getStrippedTagName(tag.getTagName());
			// Each branch pairs a tag with the type its class must extend or implement; the body
			// is trimmed for the lookup but quoted untrimmed in the warning.
			if (tagName.equals("action-listener")) {

				// Interface types use the INTERFACE message and abstract base classes the
				// ABSTRACTCLASS one; a new branch must pick the message that fits its type.
				String superClazz = "javax.faces.event.ActionListener";
				if (!JsfComponentUtil.isSuperclass(tagBody.trim(),
						superClazz, _file.getProject()))
					_validator.addWarning(
							Messages.bind(
									Messages.MESSAGE_JSF_INVALID_CLASSNAME_INTERFACE,
									tagBody, superClazz), tag.getLocation());

			} else if (tagName.equals("application-factory")) {
				// Factories and handlers in this chain are abstract classes, so they share the
				// ABSTRACTCLASS message.
				String superClazz = "javax.faces.application.ApplicationFactory";
				if (!JsfComponentUtil.isSuperclass(tagBody.trim(),
						superClazz, _file.getProject()))
					_validator
							.addWarning(
									Messages
											.bind(
													Messages.MESSAGE_JSF_INVALID_CLASSNAME_ABSTRACTCLASS,
													tagBody, superClazz), tag.getLocation());

			} else if (tagName.equals("component-class")) {

				String superClazz = "javax.faces.component.UIComponent";
				if (!JsfComponentUtil.isSuperclass(tagBody.trim(),
						superClazz, _file.getProject()))
					_validator
							.addWarning(
									Messages
											.bind(
													Messages.MESSAGE_JSF_INVALID_CLASSNAME_ABSTRACTCLASS,
													tagBody, superClazz), tag.getLocation());

			} else if (tagName.equals("converter-class")) {
				// Converter, like the listeners and Validator, is an interface and takes the
				// INTERFACE message.
				String superClazz = "javax.faces.convert.Converter";
				if (!JsfComponentUtil.isSuperclass(tagBody.trim(), superClazz,
						_file.getProject()))
					_validator.addWarning(
							Messages.bind(
									Messages.MESSAGE_JSF_INVALID_CLASSNAME_INTERFACE,
									tagBody, superClazz), tag.getLocation());

			} else if (tagName.equals("faces-context-factory")) {
				String superClazz = "javax.faces.context.FacesContextFactory";
				if (!JsfComponentUtil.isSuperclass(tagBody.trim(),
						superClazz, _file.getProject()))
					_validator
							.addWarning(
									Messages
											.bind(
													Messages.MESSAGE_JSF_INVALID_CLASSNAME_ABSTRACTCLASS,
													tagBody, superClazz), tag.getLocation());

			} else if (tagName.equals("lifecycle-factory")) {
				String superClazz = "javax.faces.lifecycle.LifecycleFactory";

				if (!JsfComponentUtil.isSuperclass(tagBody.trim(), superClazz,
						_file.getProject()))
					_validator
							.addWarning(
									Messages
											.bind(
													Messages.MESSAGE_JSF_INVALID_CLASSNAME_ABSTRACTCLASS,
													tagBody, superClazz), tag.getLocation());

			} else if (tagName.equals("navigation-handler")) {
				String superClazz = "javax.faces.application.NavigationHandler";
				if (!JsfComponentUtil.isSuperclass(tagBody.trim(),
						superClazz, _file.getProject()))
					_validator
							.addWarning(
									Messages
											.bind(
													Messages.MESSAGE_JSF_INVALID_CLASSNAME_ABSTRACTCLASS,
													tagBody, superClazz), tag.getLocation());

			} else if (tagName.equals("phase-listener")) {
				String superClazz = "javax.faces.event.PhaseListener";
				if (!JsfComponentUtil.isSuperclass(tagBody.trim(),
						superClazz, _file.getProject()))
					_validator
							.addWarning(
									Messages
											.bind(
													Messages.MESSAGE_JSF_INVALID_CLASSNAME_INTERFACE,
													tagBody, superClazz), tag.getLocation());

			} else if (tagName.equals("property-resolver")) {
				String superClazz = "javax.faces.el.PropertyResolver";
				if (!JsfComponentUtil.isSuperclass(tagBody.trim(),
						superClazz, _file.getProject()))
					_validator
							.addWarning(
									Messages
											.bind(
													Messages.MESSAGE_JSF_INVALID_CLASSNAME_ABSTRACTCLASS,
													tagBody, superClazz), tag.getLocation());

			} else if (tagName.equals("render-kit-class")) {
				String superClazz = "javax.faces.render.RenderKit";
				if (!JsfComponentUtil.isSuperclass(tagBody.trim(),
						superClazz, _file.getProject()))
					_validator
							.addWarning(
									Messages
											.bind(
													Messages.MESSAGE_JSF_INVALID_CLASSNAME_ABSTRACTCLASS,
													tagBody, superClazz), tag.getLocation());

			} else if (tagName.equals("render-kit-factory")) {
				String superClazz = "javax.faces.render.RenderKitFactory";
				if (!JsfComponentUtil.isSuperclass(tagBody.trim(),
						superClazz, _file.getProject()))
					_validator
							.addWarning(
									Messages
											.bind(
													Messages.MESSAGE_JSF_INVALID_CLASSNAME_ABSTRACTCLASS,
													tagBody, superClazz), tag.getLocation());

			} else if (tagName.equals("renderer-class")) {
				String superClazz = "javax.faces.render.Renderer";
				if (!JsfComponentUtil.isSuperclass(tagBody.trim(),
						superClazz, _file.getProject()))
					_validator
							.addWarning(
									Messages
											.bind(
													Messages.MESSAGE_JSF_INVALID_CLASSNAME_ABSTRACTCLASS,
													tagBody, superClazz), tag.getLocation());

			} else if (tagName.equals("state-manager")) {
				String superClazz = "javax.faces.application.StateManager";
				if (!JsfComponentUtil.isSuperclass(tagBody.trim(),
						superClazz, _file.getProject()))
					_validator
							.addWarning(
									Messages
											.bind(
													Messages.MESSAGE_JSF_INVALID_CLASSNAME_ABSTRACTCLASS,
													tagBody, superClazz), tag.getLocation());

			} else if (tagName.equals("validator-class")) {
				String superClazz = "javax.faces.validator.Validator";
				if (!JsfComponentUtil.isSuperclass(tagBody.trim(),
						superClazz, _file.getProject()))
					_validator
							.addWarning(
									Messages
											.bind(
													Messages.MESSAGE_JSF_INVALID_CLASSNAME_INTERFACE,
													tagBody, superClazz), tag.getLocation());

			} else if (tagName.equals("variable-resolver")) {
				String superClazz = "javax.faces.el.VariableResolver";
				if (!JsfComponentUtil.isSuperclass(tagBody.trim(),
						superClazz, _file.getProject()))
					_validator
							.addWarning(
									Messages
											.bind(
													Messages.MESSAGE_JSF_INVALID_CLASSNAME_ABSTRACTCLASS,
													tagBody, superClazz), tag.getLocation());

			} else if (tagName.equals("view-handler")) {
				String superClazz = "javax.faces.application.ViewHandler";
				if (!JsfComponentUtil.isSuperclass(tagBody.trim(),
						superClazz, _file.getProject()))
					_validator
							.addWarning(
									Messages
											.bind(
													Messages.MESSAGE_JSF_INVALID_CLASSNAME_ABSTRACTCLASS,
													tagBody, superClazz), tag.getLocation());
            } else if (tagName.equals("el-resolver")) {
                // Last branch of the chain; a tag whose stripped name matches none of these is
                // passed over with no check.
                String superClazz = "javax.faces.el.ELResolver";
                if (!JsfComponentUtil.isSuperclass(tagBody.trim(), superClazz, _file.getProject())) {
                    _validator.addWarning(Messages.bind(
                                                        Messages.MESSAGE_JSF_INVALID_CLASSNAME_ABSTRACTCLASS,
                                                        tagBody,
                                                        superClazz),
                                           tag.getLocation());
                }
            }
		}

	}
	/**
	 * Treats a body as EL when "#{" occurs before the first '}': "#{bean.listener}" gives 0 < 15
	 * and is true, while "x#{y" gives 1 < -1 and is false.
	 */
	private boolean isVblExpression(String tagBody) 
	{
		if (tagBody==null) return false;
		if (tagBody.indexOf("#{")!=-1){
			if (tagBody.indexOf("#{")<tagBody.indexOf('}')) return true;
		}
		return false;
	}
	
}
