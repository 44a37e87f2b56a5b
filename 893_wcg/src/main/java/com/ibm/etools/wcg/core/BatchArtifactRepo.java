/*
 * Collects the batch artifacts of one Eclipse project in memory: job steps, checkpoint and results
 * algorithms, properties, listeners, runs and files. Nothing here scans the project, so callers
 * fill it by adding to the live collections the getters return.
 */
package com.ibm.etools.wcg.core;

import com.ibm.etools.wcg.model.xjcl.CheckpointAlgorithmType;
import com.ibm.etools.wcg.model.xjcl.JobStepType;
import com.ibm.etools.wcg.model.xjcl.ListenerType;
import com.ibm.etools.wcg.model.xjcl.PropType;
import com.ibm.etools.wcg.model.xjcl.ResultsAlgorithmType;
import com.ibm.etools.wcg.model.xjcl.RunType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;

public class BatchArtifactRepo {

	
	private static HashMap repoCache = new HashMap();
	
	private IProject proj;
	
	
	public BatchArtifactRepo(IProject proj) {
		super();
		this.proj = proj;
	}



	private List <IFile> files = new ArrayList();
	private List <JobStepType> steps = new ArrayList<JobStepType>();
	private List <CheckpointAlgorithmType> checkpoints = new ArrayList<CheckpointAlgorithmType>();
	private List <ResultsAlgorithmType> results = new ArrayList<ResultsAlgorithmType>();
	/**
	 * A set, so a property equal to one already held, by PropType's equals and hashCode, is not
	 * added twice.
	 */
	private Set <PropType> props = new HashSet();
	private List <ListenerType> listeners = new ArrayList<ListenerType>();
	private List <RunType> runs = new ArrayList<RunType>();
	
	/**
	 * Builds a new, empty repository on each call, so two calls for the same project share no
	 * contents.
	 */
	public static BatchArtifactRepo getRepo(IProject proj) {
		return new BatchArtifactRepo(proj);
	}
	
	
	
	
	
	
	
	public List<JobStepType> getSteps() {
		return steps;
	}
	/**
	 * Stores the caller's list itself, so later changes to that list show here too.
	 */
	public void setSteps(List<JobStepType> steps) {
		this.steps = steps;
	}
	public List<CheckpointAlgorithmType> getCheckpoints() {
		return checkpoints;
	}
	public void setCheckpoints(List<CheckpointAlgorithmType> checkpoints) {
		this.checkpoints = checkpoints;
	}
	public List<ResultsAlgorithmType> getResults() {
		return results;
	}
	public void setResults(List<ResultsAlgorithmType> results) {
		this.results = results;
	}
	public Set <PropType> getProps() {
		return props;
	}
	public void setProps(Set <PropType> props) {
		this.props = props;
	}



	/**
	 * Listeners, runs and files have no setters and change only through the returned lists.
	 */
	public List<ListenerType> getListeners() {
		return listeners;
	}
	public List<RunType> getRuns() {
		return runs;
	}

	public IProject getProject() {
		return proj;
	}



	public List <IFile> getFiles() {
		return files;
	}
	
	
	
}
