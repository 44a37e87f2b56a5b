package com.ibm.etools.multicore.tuning.advisor;

import com.ibm.etools.multicore.plie.Attribute;
import com.ibm.etools.multicore.plie.ProbabilisticLogicInferenceEngine;
import com.ibm.etools.multicore.plie.confidence.LogicInferenceConfidenceFactor;
import com.ibm.etools.multicore.plie.interfaces.IQueryObject;
import com.ibm.etools.multicore.tuning.advisor.nl.Messages;
import com.ibm.etools.multicore.tuning.data.api.CPUType;
import com.ibm.etools.multicore.tuning.data.api.Dictionary;
import com.ibm.etools.multicore.tuning.data.model.api.IFunctionModel;
import com.ibm.etools.multicore.tuning.data.model.api.IHostModel;
import com.ibm.etools.multicore.tuning.data.model.api.IHostModelCollection;
import com.ibm.etools.multicore.tuning.data.model.api.ISystemModel;
import com.ibm.etools.multicore.tuning.data.scorecard.api.IAppScoreCard;
import com.ibm.etools.multicore.tuning.data.scorecard.api.IAppScoreCardEntry;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

/**
 * A Attribute which checks the runtime or build host's CPU family string for a match with a pattern.
 * Where QueryObject is ModuleCUQueryObject, perform the match against the host associated with the wrapper, 
 * otherwise against host associated with function as defined by the the QueryObject.
 * Match can be requested or non-matched.
 */
public class AttributeCPUFamilyMatches extends Attribute {
	
	static final String PARAM_HOST_ROLE = "host_role"; //$NON-NLS-1$
	static final String PARAM_PATTERN = "pattern"; //$NON-NLS-1$
	static final String PARAM_MATCH = "match"; //$NON-NLS-1$
		
	private java.util.regex.Pattern pattern;
	private boolean isMatchRequired;
	private boolean isRuntimeHost;
	
	@Override
	public void processParams(HashMap<String, String> params, ProbabilisticLogicInferenceEngine plie)
	{
		
		super.processParams(params, plie);
		// The pattern is compiled once per configuration; matching is full-string (matches()), so
		// "POWER" does not match "POWER7" unless the pattern allows trailing text.
		pattern = Pattern.compile(params.get(PARAM_PATTERN));
		String match = params.get(PARAM_MATCH);  
		// An absent "match" parameter means a match is required; any value other than "true"
		// (case-insensitive) means a non-match is required.
		isMatchRequired= (match == null)
						? true
		                : Boolean.valueOf(match).booleanValue();
		
		String role = params.get(PARAM_HOST_ROLE);  
		// Only a role equal to "build", ignoring case, selects the build host; an absent or any
		// other role selects the runtime host.
		isRuntimeHost= (role == null)
						? true
		                : !role.equalsIgnoreCase("build"); //$NON-NLS-1$
	}
	

	@Override
	public String getAttribute ( final IQueryObject qo) {
		return null;
	}

	@Override
	public boolean applyTo (IQueryObject qo) {
		return true;
	}
	
	@Override
	public double attribute_test (final IQueryObject  qo,
			                      final LogicInferenceConfidenceFactor licf,
			                      final ConcurrentHashMap<String, Object> inferenceEngineContext,
			                      final HashMap<String,Object> queryObjectContext){
		String cpuFamily = null;
		
		if ( qo instanceof IAppScoreCard )
		{
			// Compares match with the runtime or build host on the scorecard (which is at the application level)
			final IAppScoreCard appScoreCard = (IAppScoreCard)qo;
			final IAppScoreCardEntry host = appScoreCard.getEntry(isRuntimeHost? IAppScoreCardEntry.ScoreEntryType.RUNTIME_HOST:IAppScoreCardEntry.ScoreEntryType.BUILD_HOST);
			if (host != null )
			{
				// note the existence of this special getter for the HW family on the host.
				cpuFamily = (String) host.retrieveValue("HW_FAMILY"); //$NON-NLS-1$
			}
		}
		else if ( qo instanceof QarchQtuneQueryObjectWrapper ) 
		{
			// This is Qtune in Qarch mode.  The query object is a wrapper that holds the runtime and build models.
			// Therefore use runtime or build host as specified by the host role.
			
			final QarchQtuneQueryObjectWrapper wrapper = (QarchQtuneQueryObjectWrapper) qo;
			final IHostModel host = (IHostModel) (isRuntimeHost? wrapper.getRuntimeModel() : wrapper.getBuildModel());
			cpuFamily = getHostCPUFamily(host);
		}
		else if ( qo instanceof ModuleCUQueryObjectWrapper )
		{
			// This is a Qtune in Module mode.  The query object is a wrapper that contains the CU collection and module. 
			// Only the runtime host is available from the wrapper; the build role matches against no host.
			
			final ModuleCUQueryObjectWrapper wrapper = (ModuleCUQueryObjectWrapper) qo;
			final IHostModel host = isRuntimeHost? wrapper.getHost() : null;
			cpuFamily = getHostCPUFamily(host);
		} 
		else
		{
			// This is Qtune mode. The query object holds a function model.
			// Therefore use runtime or build host from the function's system model.
			try 
			{
				final IFunctionModel function = (IFunctionModel)qo.getFieldByName(Dictionary.function.getFieldName()); //NoSuchFieldException.
				if ( function != null )
				{
					// Attempt to retrieve Host Role within System Model ( might be null ).
					final ISystemModel system = function.getSystemModel();
					// The system model is dereferenced without a null check, unlike the function
					// and host collection around it.
					final IHostModelCollection hosts = system.getHostModelCollection();
					if ( hosts != null )
					{
						final IHostModel host = hosts.getHostByRole(isRuntimeHost? 
								IHostModel.HostRole.HOST_ROLE_RUNTIME 
										: IHostModel.HostRole.HOST_ROLE_BUILD);
						cpuFamily = getHostCPUFamily(host);
					}
				}
			} 
			catch (NoSuchFieldException e) {
				Activator.logError (MessageFormat.format(Messages.NL_Log_attribute_test_no_such_field, 
						e.getMessage()));
				// A query object without a function field scores 0.0 regardless of the match
				// setting, unlike the null-family path.
				return 0.0;
			}
			
		}
		// A missing host, CPU type or family is treated as the empty string, so a pattern that
		// accepts "" (or match=false) can still score 1.0 with no host data.
		if ( cpuFamily == null ) cpuFamily = ""; //$NON-NLS-1$
		boolean matches = this.pattern.matcher(cpuFamily).matches();
		
		// Scores 1.0 when the match outcome equals the requested one, e.g. family "POWER8",
		// pattern "POWER.*", match=false gives 0.0.
		return (matches == this.isMatchRequired)? 1.0 : 0.0;
	}
	
	/**
	 * @param host
	 * @return the CPU family in a host
	 */
	private String getHostCPUFamily(IHostModel host) 
	{
		// Obtains the CPU Family, or null
		String cpuFamily = null;
		if ( host != null )
		{
			CPUType cpu= host.getHostCPUType();
			if ( cpu != null )
				{ cpuFamily = cpu.getCPUFamily();	}
		}
		return cpuFamily;
	}
	
	
}
