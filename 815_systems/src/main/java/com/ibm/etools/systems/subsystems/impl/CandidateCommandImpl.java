package com.ibm.etools.systems.subsystems.impl;

import com.ibm.etools.systems.subsystems.ICandidateCommand;

/** A candidate command holding the type, name, description and path it was made with. */
public class CandidateCommandImpl implements ICandidateCommand
{
	protected String _type;
	protected String _name;
	protected String _description;
	protected String _path;

	public CandidateCommandImpl(String type, String name, String description, String path)
	{
		_type = type;
		_name = name;
		_description = description;
		_path = path;
	}

	public String getType() { return _type; }

	public String getName() { return _name; }

	public String getDescription() { return _description; }

	public String getPath() { return _path; }
}
