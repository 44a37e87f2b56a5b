package com.ibm.etools.multicore.tuning.data.adapter.rdrdump;

import com.ibm.etools.multicore.tuning.data.stream.api.IDataStreamElement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.core.resources.IFolder;

/**
 * The functions of a "Binary_Debug" dump folder: for each module of its module dump, the functions of each of
 * its compilation units, in turn.
 */
public class Rdrdump2DataStream extends RdrdumpCoreDataStream {
	private final LinkedList<IDataStreamElement> _pending = new LinkedList<IDataStreamElement>();
	private Iterator<ModuleInfo> _modules;
	private ModuleInfo _module;
	private Iterator<CUInfo> _units;

	public Rdrdump2DataStream(IFolder dataFolder, Rdrdump2DataSource source) {
		super(dataFolder, source);
		restart();
	}

	private void restart() {
		_pending.clear();
		_modules = allModules == null ? new ArrayList<ModuleInfo>().iterator() : new ArrayList<ModuleInfo>(allModules).iterator();
		_module = null;
		_units = null;
	}

	/** Reads compilation units until one yields functions or all are read. */
	private void fill() {
		while (_pending.isEmpty()) {
			if (_units != null && _units.hasNext()) {
				List<IDataStreamElement> functions = processCompilationUnitFunctions(_units.next(), _module);
				if (functions != null) {
					_pending.addAll(functions);
				}
			} else if (_modules.hasNext()) {
				_module = _modules.next();
				_units = new ArrayList<CUInfo>(_module.getCompilationUnits()).iterator();
			} else {
				return;
			}
		}
	}

	@Override
	public boolean hasNext() {
		if (newBuilderAddedTestAndReset()) {
			restart();
		}
		fill();
		return !_pending.isEmpty();
	}

	@Override
	public IDataStreamElement getNext() {
		fill();
		return _pending.poll();
	}
}
