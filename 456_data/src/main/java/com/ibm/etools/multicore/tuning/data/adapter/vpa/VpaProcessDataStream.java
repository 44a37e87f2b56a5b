package com.ibm.etools.multicore.tuning.data.adapter.vpa;

import com.ibm.etools.multicore.tuning.data.source.api.DataSourceType;
import com.ibm.etools.multicore.tuning.data.stream.api.DataStream;
import com.ibm.etools.multicore.tuning.data.stream.api.IDataStreamElement;
import com.ibm.etools.multicore.tuning.data.stream.api.IProcessIdDataStream;
import com.ibm.etools.multicore.tuning.data.stream.impl.DataStreamElement;
import com.ibm.vpa.profile.core.model.IProcessImage;
import com.ibm.vpa.profile.core.model.IProfileObject;
import com.ibm.vpa.profile.core.model.ITicks;
import com.ibm.vpa.profile.core.model.ProfileModel;
import com.ibm.vpa.profile.core.model.ProfileModelNode;
import com.ibm.vpa.profile.core.model.ProfilePlatform;
import com.ibm.vpa.profile.core.model.ProfilePlatforms;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This is the process data stream adapter for vpa model object.
 * On Linux on PPC no process name is provided (i.e. process name is null);
 * on other platforms the name from the VPA process object is used.
 */
public class VpaProcessDataStream extends DataStream implements IProcessIdDataStream {

	private ProfileModel _profile;

	/**
	 * Never assigned in this class, so it stays null.
	 */
	Map<IProfileObject,ITicks> ticksMap;

	private List<ProfileModelNode> _processes;

	private Iterator<ProfileModelNode> _processesIter;

	/**
	 * Fixed at construction from the profile platform; false only for Linux on a PPC processor
	 * family.
	 */
	private final boolean _hasNames;


	public VpaProcessDataStream(ProfileModel profCurrent) {
		_profile = profCurrent;

		ProfileModelNode _modelRoot = _profile.getModelRoot();
		// Processes are the direct children of the model root, so a process nested deeper is never
		// returned.
		_processes = _modelRoot.getChildren();
		_processesIter = _processes.iterator();
		ProfilePlatform platform = _profile.getProfile().getPlatform();
		if ( ProfilePlatforms.Os.LINUX.equals( platform.getOs() ) &&
				ProfilePlatforms.ProcessorFamily.PPC.equals( platform.getProcessorFamily() ) ) {
			_hasNames = false;
		}else {
			_hasNames = true;
		}
	}

	// = = = = = = = = = = = = = = = = = = = = = = = = =
	// IDataStreamSerialAccess Methods
	// = = = = = = = = = = = = = = = = = = = = = = = = =

	/**
	 * Return the next process from the VPA data.
	 */
	public IDataStreamElement getNext() {
		// Stays null when the profile has no ticks, so the provider then reports no total time.
		Double timeTotal = null;
		// if there are no more elements, return null
		if (_processesIter.hasNext()) {
			ProfileModelNode procCurrent = _processesIter.next();
			IProcessImage processImage = (IProcessImage) procCurrent.getProfileObject();

			if (_profile.hasTicks()) {
				timeTotal = new Double(procCurrent.getTicksObject().getTicks());
			}
			String processName = null;
			// On Linux on PPC the name stays null even if the process object has one.
			if ( _hasNames ) processName = processImage.getName();

			VpaProcessEntryProvider vpapNew = new VpaProcessEntryProvider(new Integer(processImage.getPID()), processName, timeTotal,
					procCurrent, this._profile.getNativeCounterNames());
			return new DataStreamElement(vpapNew);
		} else {
			return null;
		}
	}

	/**
	 * Unlike the module stream, this reports the real state of the iterator over the root's
	 * children.
	 */
	public boolean hasNext() {
		return this._processesIter.hasNext();
	}

	@Override
	public DataSourceType getDataSourceType() {
		return DataSourceType.VPADataSource;
	}

}
