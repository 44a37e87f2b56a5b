/*
 * Supplies the labels, icons and editor choices for ESQL debug elements in the debugger views.
 * Variables, breakpoints and breakpoint markers reach getText and getImage. Markers are first
 * resolved through the debug platform's breakpoint manager and then handled as the breakpoint they
 * belong to. Display options given to setAttribute are kept in fAttributes and read back by
 * isShowVariableTypeNames and isShowQualifiedNames on each label request. getEditorInput and
 * getEditorId together map a marker, breakpoint or file to a file input and its default editor.
 * Exceptions raised while building a label or icon are logged, and the result falls back to null
 * or a resource-string placeholder.
 */
package com.ibm.etools.mft.vfd.esql.model;

import com.ibm.etools.mft.vfd.esql.ESQLDebugImages;
import com.ibm.etools.mft.vfd.esql.ESQLDebugPlugin;
import com.ibm.etools.mft.vfd.esql.ESQLUtils;
import com.ibm.etools.mft.vfd.esql.breakpoints.ESQLLineBreakpoint;
import com.ibm.etools.mft.vfd.esql.breakpoints.IESQLBreakpoint;
import com.ibm.etools.mft.vfd.esql.model.variable.ESQLModificationVariable;
import com.ibm.etools.mft.vfd.esql.model.variable.ESQLModuleVariable;
import com.ibm.etools.mft.vfd.esql.model.variable.ESQLSchemaVariable;
import com.ibm.etools.mft.vfd.esql.model.variable.ESQLVariable;
import com.ibm.etools.vfd.mft.message.IValueNode;
import com.ibm.etools.vfd.mft.message.NameNode;
import com.ibm.etools.vfd.mft.message.ValueNode;

import java.util.HashMap;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.model.Breakpoint;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.debug.core.model.IValue;
import org.eclipse.debug.core.model.IVariable;
import org.eclipse.debug.ui.IDebugModelPresentation;
import org.eclipse.debug.ui.IValueDetailListener;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.IEditorDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorRegistry;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;

public class ESQLModelPresentation extends LabelProvider implements
		IDebugModelPresentation {

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Attribute constant: DISPLAY_QUALIFIED_NAMES
	 */
	public static final String DISPLAY_QUALIFIED_NAMES = "DISPLAY_QUALIFIED_NAMES";

	//record attributes
	protected HashMap fAttributes;

	/**
	 * Constructor.
	 */
	public ESQLModelPresentation() {
		super();
		// The initial capacity of 3 is only a sizing hint; the map grows if more attribute keys
		// are set.
		fAttributes = new HashMap(3);
	}

	/**
	 * see IDebugModelPresentation#setAttribute(java.lang.String, java.lang.Object)
	 */
	public void setAttribute(String attribute, Object newValue) {
		// Null values are ignored rather than stored, so passing null cannot clear an attribute;
		// the previous value, or the false default read by the isShow methods, stays in force.
		if (newValue == null) {
			return;
		}
		fAttributes.put(attribute, newValue);
	}

	/**
	 * see IDebugModelPresentation#computeDetail(IValue, IValueDetailListener)
	 */
	public void computeDetail(IValue value, IValueDetailListener listener) {
		// nothing
	}

	/**
	 * see IDebugModelPresentation#getEditorInput(Object)
	 */
	public IEditorInput getEditorInput(Object element) {
		// A marker opens the file it sits on. A marker on a project or on any other non-file
		// resource yields null, as does any element type not matched below.
		if (element instanceof IMarker) {
			IMarker marker = (IMarker) element;
			IResource resource = marker.getResource();
			if (resource instanceof IFile) {
				return new FileEditorInput((IFile) resource);
			}
			else {
				if (resource instanceof IProject) {
					return null;
				}
			}
		} else if (element instanceof IBreakpoint) {
			IBreakpoint breakpoint = (IBreakpoint) element;
			// getMarker() is dereferenced without a check, so the breakpoint must already have a
			// marker.
			IResource resource = breakpoint.getMarker().getResource();
			if (resource instanceof IFile) {
				return new FileEditorInput((IFile) resource);
			}
			return null;
		} else if (element instanceof IFile) {
			return new FileEditorInput((IFile) element);
		} else if (element instanceof IFileEditorInput) {
			// An input that is already a file editor input is returned unchanged.
			return (IFileEditorInput) element;
		}
		return null;
	}

	/**
	 * see IDebugModelPresentation#getEditorId(IEditorInput, Object)
	 */
	public String getEditorId(IEditorInput input, Object element) {
		String id = null;
		IEditorDescriptor descriptor = null;
		IEditorRegistry editorReg = null;
		editorReg = PlatformUI.getWorkbench().getEditorRegistry();

		// A per-element default editor is looked up only for a file editor input. The file comes
		// from the element itself, from a marker's resource, or from an ESQL breakpoint's marker
		// resource.
		if (input instanceof IFileEditorInput) {
			if (element instanceof IFile) {
				descriptor = editorReg.getDefaultEditor((IFile) element);
				if (descriptor != null) {
					return descriptor.getId();
				}
			} else if (element instanceof IMarker) {
				IMarker marker = (IMarker) element;
				IResource resource = marker.getResource();
				if (resource instanceof IFile) {
					descriptor = editorReg
							.getDefaultEditor((IFile) resource);
					if (descriptor != null) {
						return descriptor.getId();
					}
				}
			} else if (element instanceof IESQLBreakpoint) {
				IESQLBreakpoint esqlBreakpoint = (IESQLBreakpoint) element;
				IResource resource = esqlBreakpoint.getMarker().getResource();
				if (resource instanceof IFile) {
					descriptor = editorReg
							.getDefaultEditor((IFile) resource);
					if (descriptor != null) {
						return descriptor.getId();
					}
				}
			}
		}

		// Each branch above returns as soon as it finds a descriptor, so reaching here means none
		// was found and the generic text editor id is returned.
		if (descriptor == null) {
			id = "org.eclipse.ui.DefaultTextEditor";
		}

		return id;
	}

	/**
	 * see ILabelProvider#getImage(Object)
	 */
	public Image getImage(Object element) {
		try {
			// Schema and module variables are tested first and get fixed icons, so they never
			// reach the type-code lookup in getVariableImage.
			if (element instanceof ESQLVariable) {
				if(element instanceof ESQLSchemaVariable)
					return ESQLDebugImages.getImage(ESQLDebugImages.DESC_OBJS_SCHEMA_VARIABLE);
				if(element instanceof ESQLModuleVariable) 
					return ESQLDebugImages.getImage(ESQLDebugImages.DESC_OBJS_MODULE_VARIABLE); 
				return getVariableImage((ESQLVariable) element);
				
			}
			if (element instanceof ESQLLineBreakpoint) {
				return getBreakpointImage((ESQLLineBreakpoint) element);
			}
			// markers are resolved to their registered breakpoints
			if (element instanceof IMarker) {
				IMarker marker = (IMarker) element;
				IBreakpoint breakpoint = getBreakpoint(marker);
				// A marker with no registered breakpoint, or with a breakpoint that is not an ESQL
				// line breakpoint, falls through to the null result.
				if (breakpoint != null && breakpoint instanceof ESQLLineBreakpoint) {
					return getBreakpointImage((ESQLLineBreakpoint) breakpoint);
				}
			}
		} catch (CoreException ce) {
			// On error the element is shown without an icon.
			ESQLUtils.logError( IStatus.OK,"can not get the image.", ce);
			
		}
		return null;
	}

	/**
	 * Returns an image for the specified line breakpoint
	 */
	protected Image getBreakpointImage(ESQLLineBreakpoint breakpoint)
			throws CoreException {
		ESQLBreakpointImageDescriptor descriptor = null;
		// The enabled state picks the base image, and the flags built from the enabled and
		// installed states choose the overlays on it.
		int flags = computeBreakpointFlags(breakpoint);
		if (((Breakpoint) breakpoint).isEnabled()) {
			descriptor = new ESQLBreakpointImageDescriptor(
					ESQLDebugImages.DESC_OBJS_BREAKPOINT_ENABLED, flags);
		} else {
			descriptor = new ESQLBreakpointImageDescriptor(
					ESQLDebugImages.DESC_OBJS_BREAKPOINT_DISABLED, flags);
		}

		return ESQLDebugImages.getImage(descriptor);
	}

	/**
	 * Computes a key for an atomic breakpoint
	 * These flags specify which state icon is applied to the breakpoint.
	 */
	private int computeBreakpointFlags(ESQLLineBreakpoint breakpoint) {
		// Flags are ORed bit by bit: an enabled breakpoint that is also installed gives 0x20 | 4 =
		// 0x24, and a disabled installed one gives 4. If reading either state fails, the error is
		// logged and the bits gathered so far are returned.
		int flags = 0;
		try {
			if (((Breakpoint) breakpoint).isEnabled()) {
				// enabled overlay flag
				flags = flags | 0x20;
			}
			if (breakpoint.isInstalled()) {
				// installed overlay flag
				flags = flags | 4;
			}
		} catch (CoreException ce) {
			ESQLUtils.logError(IStatus.OK,
					"can not get breakpoint attribute.", ce);
		}
		return flags;
	}

	/**
	 * see ILabelProvider#getText(Object)
	 */
	public String getText(Object element) {
		try {
			// Variables are tested first, then markers (resolved to breakpoints, null if none is
			// registered), then breakpoints; any other element gets null.
			if (element instanceof IVariable) {
				return getVariableText((IVariable) element);
			}
			if (element instanceof IMarker) {
				IMarker marker = (IMarker) element;
				IBreakpoint breakpoint = getBreakpoint(marker);
				if (breakpoint != null) {
					return getBreakpointText(breakpoint);
				} else {
					return null;
				}
			}
			if (element instanceof IBreakpoint) {
				return getBreakpointText((IBreakpoint) element);
			}
		} catch (CoreException ce) {
			ESQLUtils
					.logError(IStatus.OK, "can not get breakpoint text.", ce);

		}
		return null;
	}

	protected IBreakpoint getBreakpoint(IMarker marker) {
		// The breakpoint manager returns null for a marker with no registered breakpoint, and
		// callers check for that before use.
		return DebugPlugin.getDefault().getBreakpointManager().getBreakpoint(marker);
	}

	protected String getBreakpointText(IBreakpoint breakpoint)
			throws CoreException {
		if (breakpoint instanceof ESQLLineBreakpoint) {
			return getLineBreakpointText((ESQLLineBreakpoint) breakpoint);
		}
		// Breakpoints of other types get an empty label rather than null.
		return ""; // default
	}

	protected String getLineBreakpointText(ESQLLineBreakpoint breakpoint)
			throws CoreException {
		// The full workspace path is used so that its first segment can be dropped as the project
		// name.
		IPath projRelativePath = ((Breakpoint) breakpoint).getMarker().getResource()
				.getFullPath();
		String typeName = null;
		String []names= projRelativePath.segments();//First is project name;
		// The remaining segments are joined with dots, e.g. /Proj/flows/main.esql becomes
		// flows.main.esql.
		for(int i=1; i<names.length; i++){
			if ( typeName==null )
				typeName = names[i];
			else
				typeName = typeName +"."+names[i];
		}
		
		StringBuffer label = new StringBuffer();
		label.append(typeName);
		// This adds the line suffix, e.g. flows.main.esql [line: 12].
		appendLineNumber(breakpoint, label);
		return label.toString();
	}

	protected StringBuffer appendLineNumber(ESQLLineBreakpoint lineBreakpoint,
			StringBuffer label) throws CoreException {
		int lineNumber = lineBreakpoint.getLineNumber();

		// A line number of zero or less leaves the label with no line suffix.
		if (lineNumber > 0) {
			label.append(" ["); //$NON-NLS-1$
			label.append("line"); //$NON-NLS-1$
			label.append(':');
			label.append(' ');
			label.append(lineNumber);
			label.append(']');
		}
		return label;
	}

	protected String getVariableText(IVariable var) {
		// Only ESQL variables get labels and other variables return null; this check also guards
		// the unchecked cast in getVariableName.
		if (!(var instanceof ESQLVariable)) {
			return null;
		}

		String varName = getVariableName(var);
		Object value = ((ESQLVariable) var).getVariable();
		// A variable whose underlying object is not an IValueNode is labelled by its name alone,
		// with no type or value part.
		if (!(value instanceof IValueNode)) {
			return varName;
		}

		String refTypeName;
		StringBuffer buffer = null;
		boolean variableTypeNames = isShowVariableTypeNames();
		// A space in the name marks a qualified name; the last space splits the qualifier from the
		// short name.
		int separator = varName.lastIndexOf(' ');
		buffer = new StringBuffer();
		String valueString = ESQLDebugPlugin.getDefault().getResourceString("ESQLModelPresentation<unknown_type>_2");
		
		try {
			refTypeName = var.getReferenceTypeName();
			// The reference type name is prefixed, followed by two spaces, only for unqualified
			// names and only when type names are switched on.
			if (variableTypeNames && separator == -1) {
				buffer.append(refTypeName);
				buffer.append("  "); //$NON-NLS-1$
			}
		} catch (DebugException de) {
			ESQLUtils.logError(IStatus.OK, "can not variable reference type.", de);
		}

		// With type names off, a qualified name is cut to its last part, e.g. "a b c" becomes "c".
		// With them on, the full qualified name is kept and no type is prefixed.
		if (separator != -1 && !variableTypeNames) {
			varName = varName.substring(separator + 1);
		}
		buffer.append(varName);
		// This placeholder stays only if reading the value throws.
		valueString = ESQLDebugPlugin.getDefault().getResourceString("ESQLModelPresentation<unknown_value>_3");
		try {
			valueString = var.getValue().getValueString();
		} catch (DebugException de) {
			ESQLUtils.logError( IStatus.OK, "can not variable value and variable string.", de);
		}

		// Objects of class ValueNode are separated from their value by two spaces; any other
		// IValueNode uses " = ".
		if (((ESQLVariable) var).getVariable() instanceof ValueNode) {
			buffer.append("  ");
		}
		else{
			buffer.append(" = ");
		}
		buffer.append(valueString);
		return buffer.toString();
	}

	/**
	 * Returns whether to display type name information for variables.
	 */
	protected boolean isShowVariableTypeNames() {
		// An absent attribute reads as false. A stored value must be a Boolean, or the cast throws
		// ClassCastException; isShowQualifiedNames follows the same rule.
		Object show = fAttributes
				.get(IDebugModelPresentation.DISPLAY_VARIABLE_TYPE_NAMES);
		if (show == null) {
			show = Boolean.FALSE;
		}
		return ((Boolean) show).booleanValue();
	}

	protected boolean isShowQualifiedNames() {
		Object show = fAttributes
				.get(DISPLAY_QUALIFIED_NAMES);
		if (show == null) {
			show = Boolean.FALSE;
		}
		return ((Boolean) show).booleanValue();
	}

	/**
	 * Returns the schema/module/routine qualifier for a variable,
	 * or an empty string.
	 */
	protected String getQualifiedName(IVariable var) {
		// The name stays empty unless qualified names are switched on and the variable is an ESQL
		// variable. In that case the variable's parent must be an ESQLStackFrame, because it is
		// cast without a check.
		String name = "";
		if (isShowQualifiedNames() && (var instanceof ESQLVariable)) {
			// then get these infos from the variable's stack frame

			String currSchema = (String) ((ESQLStackFrame) ((ESQLVariable) var)
					.getParent()).getCallStackFrame().getSchemaName();
			String currModule = (String) ((ESQLStackFrame) ((ESQLVariable) var)
					.getParent()).getCallStackFrame().getModuleName();
			String currFunc = (String) ((ESQLStackFrame) ((ESQLVariable) var)
					.getParent()).getCallStackFrame().getRoutineName();

			if (var instanceof ESQLModificationVariable) {
				int varType = ((ESQLModificationVariable) var)
						.getEsqlVariableType();
				// The type code decides which frame names are added, each one prepended to the
				// front. With schema S and module M, codes 1 to 4 give S#M#. With routine R as
				// well, codes 5 to 8 give S.R#M#. Code 0 gives S alone, and any null name is
				// skipped.
				switch (varType) {
				case 0:
					if (currSchema != null) {
						name = currSchema;
					}
					break;
				case 1:
				case 2:
				case 3:
				case 4:
					if (currModule != null) {
						name = currModule + "#" + name;
					}
					if (currSchema != null) {
						name = currSchema + "#" + name;
					}
					break;
				case 5:
				case 6:
				case 7:
				case 8:
					if (currModule != null) {
						name = currModule + "#" + name;
					}
					if (currFunc != null) {
						name = currFunc + "#" + name;
					}
					if (currSchema != null) {
						name = currSchema + "." + name;
					}
					break;

				default:
				}
			}
		}
		return name;
	}

	protected Image getVariableImage(ESQLVariable var) {
		if (var instanceof ESQLModificationVariable) {
			int varType = ((ESQLModificationVariable) var).getEsqlVariableType();
			// The codes pair up by icon: 2 and 6 scalar, 3 and 7 scalar reference, 4 and 8 tree
			// reference, and 0, 1 and 5 constant. Any other code, and any non-modification
			// variable, gets the default icon.
			switch (varType) {
			case 2:
			case 6:
				return ESQLDebugImages.getImage(ESQLDebugImages.DESC_OBJS_SCALAR);

			case 3:
			case 7:
				return ESQLDebugImages.getImage(ESQLDebugImages.DESC_OBJS_SCALAR_REFERENCE);

			case 4:
			case 8:
				return ESQLDebugImages.getImage(ESQLDebugImages.DESC_OBJS_TREE_REFERENCE);

			case 0:
			case 1:
			case 5:
				return ESQLDebugImages.getImage(ESQLDebugImages.DESC_OBJS_CONSTANT);

			}
		}
		return ESQLDebugImages.getImage(ESQLDebugImages.DESC_OBJS_DEFAULT_VARIABLE);
	}
	protected String getVariableName(IVariable variable ) {
		// This placeholder is kept only if getName throws.
		String name = ESQLDebugPlugin.getDefault().getResourceString("ESQLModelPresentation<unknown_name>_1");
		
		try {
			name = variable.getName();
		} catch (DebugException de) {
			ESQLUtils.logError(IStatus.OK, " can not get the variable name" , de);
		}
		
		// The cast assumes an ESQL variable, which getVariableText checks before calling. For name
		// nodes, six fixed root names are replaced by the resource string stored under the same
		// key.
		Object variableEx = ((ESQLVariable) variable).getVariable();
		if(variableEx instanceof NameNode){
			if(name.equals("WMQI_DebugMessage"))
				name = ESQLDebugPlugin.getDefault().getResourceString("WMQI_DebugMessage");
			else if(name.equals("WMQI_Message"))
				name = ESQLDebugPlugin.getDefault().getResourceString("WMQI_Message");
			else if(name.equals("WMQI_LocalEnvironment"))
				name = ESQLDebugPlugin.getDefault().getResourceString("WMQI_LocalEnvironment");	
			else if(name.equals("WMQI_Environment"))
				name = ESQLDebugPlugin.getDefault().getResourceString("WMQI_Environment");	
			else if(name.equals("WMQI_ExceptionList"))
				name = ESQLDebugPlugin.getDefault().getResourceString("WMQI_ExceptionList");
			else if(name.equals("WMQI_ESQL"))
				name = ESQLDebugPlugin.getDefault().getResourceString("WMQI_ESQL");	
		}
		
		return name;
	}
}
