/*
 * Holds one compiler command as either a literal string or a regular expression and tests
 * candidate command strings against it. setCommand must be called before match. Equality and
 * hashing use only the stored string and the flag, not the compiled pattern.
 */
package com.ibm.etools.multicore.tuning.data.model.impl;

import com.ibm.etools.multicore.tuning.data.model.api.ICompilerInvocationCommand;

import java.util.regex.Pattern;

public class CompilerInvocationCommand implements ICompilerInvocationCommand {

	private boolean _isPattern;
	private String  _commandStr;
	private Pattern _pattern;
	
	public void setCommand(String cmd, boolean isPattern) {
		_commandStr = cmd;
		_isPattern = isPattern;
		// The pattern is compiled only in pattern mode, and an invalid expression throws here.
		if ( _isPattern )
			_pattern = Pattern.compile(_commandStr);
	}

	/**
	 * A null candidate returns false instead of throwing.
	 */
	public boolean match(String commmandStr) {
		if ( commmandStr == null )
			return false;

		if ( _isPattern )
			return _pattern.matcher(commmandStr).matches();
		else
			return _commandStr.equals(commmandStr);
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((_commandStr == null) ? 0 : _commandStr.hashCode());
		// These two constants are the values Boolean.hashCode gives for true and false.
		result = prime * result + (_isPattern ? 1231 : 1237);
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof CompilerInvocationCommand))
			return false;
		CompilerInvocationCommand other = (CompilerInvocationCommand) obj;
		if (_commandStr == null) {
			if (other._commandStr != null)
				return false;
		} else if (!_commandStr.equals(other._commandStr))
			return false;
		if (_isPattern != other._isPattern)
			return false;
		return true;
	}
}
