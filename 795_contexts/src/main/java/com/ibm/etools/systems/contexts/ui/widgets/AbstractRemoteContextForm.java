package com.ibm.etools.systems.contexts.ui.widgets;

import com.ibm.etools.systems.contexts.ContextsResources;
import com.ibm.etools.systems.contexts.util.RemoteContextUtil;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.messages.ISystemMessageLine;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * The base of the forms (wizard pages, property pages) that prompt for a remote context: the
 * context's name, which must be given and differ from the other contexts' names (ignoring case);
 * subclasses add the remote location (path) prompt and its check.
 */
public abstract class AbstractRemoteContextForm
{
	protected Shell _shell;
	protected ISystemMessageLine _msgLine;
	/** The host of the context; null while the user has not chosen one. */
	protected IHost _host;
	protected boolean _onAnyHost;
	protected Text _nameText;
	protected SystemMessage _nameErrorMessage;
	private String[] _uniqueNames;
	private String _initialName = ""; //$NON-NLS-1$

	/**
	 * @param shell - the parent shell, or null.
	 * @param msgLine - where errors are shown, or null.
	 * @param host - the host of the context, or null.
	 * @param onAnyHost - true when the user may pick a context on any host.
	 */
	public AbstractRemoteContextForm(Shell shell, ISystemMessageLine msgLine, IHost host, boolean onAnyHost)
	{
		_shell = shell;
		_msgLine = msgLine;
		_host = host;
		_onAnyHost = onAnyHost;
	}

	/**
	 * Makes the form: a composite of a three-column grid whose first row is the name prompt (a
	 * label and a text spanning two columns). Subclasses add their prompts to the returned
	 * composite.
	 */
	public Control createContents(Composite parent)
	{
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(3, false);
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

		Label label = new Label(composite, SWT.NONE);
		label.setText(ContextsResources.Context_name);
		_nameText = new Text(composite, SWT.BORDER | SWT.SINGLE);
		GridData data = new GridData(SWT.FILL, SWT.CENTER, true, false);
		data.horizontalSpan = 2;
		_nameText.setLayoutData(data);
		_nameText.setText(_initialName);
		_nameText.addModifyListener(new ModifyListener()
		{
			public void modifyText(ModifyEvent e)
			{
				validate();
			}
		});
		return composite;
	}

	public ISystemMessageLine getMessageLine()
	{
		return _msgLine;
	}

	public Shell getShell()
	{
		return _shell;
	}

	public IHost getHost()
	{
		return _host;
	}

	/** The names the context's name must differ from (null: none). */
	public void setUniqueNames(String[] names)
	{
		_uniqueNames = names;
	}

	public void setName(String name)
	{
		if (_nameText != null)
			_nameText.setText(name);
		else
			_initialName = name;
	}

	public String getName()
	{
		return _nameText != null ? _nameText.getText().trim() : _initialName;
	}

	/** Gives the name field the focus with its text selected. */
	public void selectNameField()
	{
		if (_nameText != null)
		{
			_nameText.setFocus();
			_nameText.selectAll();
		}
	}

	/** The name suggested for a context at the path on the form's host ("(host) last segment"). */
	protected String getSuggestedName(String path)
	{
		return RemoteContextUtil.getSuggestedName(_host, path, _uniqueNames);
	}

	/**
	 * Checks the name: given, and not one of the unique names (ignoring case). The error is kept
	 * in _nameErrorMessage and shown on the message line.
	 */
	protected SystemMessage validateNameInput()
	{
		_nameErrorMessage = checkName(getName(), _uniqueNames);
		if (_msgLine != null)
		{
			if (_nameErrorMessage != null)
				_msgLine.setErrorMessage(_nameErrorMessage);
			else
				_msgLine.clearErrorMessage();
		}
		return _nameErrorMessage;
	}

	/** The error of a context name among others; null when it is good. */
	public static SystemMessage checkName(String name, String[] uniqueNames)
	{
		if (name == null || name.trim().length() == 0)
			return new SimpleSystemMessage("com.ibm.etools.systems.contexts", IStatus.ERROR, ContextsResources.Context_name_is_required); //$NON-NLS-1$
		if (uniqueNames != null)
			for (int i = 0; i < uniqueNames.length; i++)
				if (uniqueNames[i] != null && uniqueNames[i].equalsIgnoreCase(name.trim()))
					return new SimpleSystemMessage("com.ibm.etools.systems.contexts", IStatus.ERROR, //$NON-NLS-1$
							org.eclipse.osgi.util.NLS.bind(ContextsResources.Context_name_exists, name.trim()));
		return null;
	}

	/** The control that gets the focus first. */
	public Control getInitialFocusControl()
	{
		return _nameText;
	}

	/** The form's error (null when it has none). */
	public SystemMessage getErrorMessage()
	{
		return _nameErrorMessage;
	}

	/** Checks every prompt; the first error, or null. */
	public SystemMessage validate()
	{
		return validateNameInput();
	}
}
