package com.ibm.etools.multicore.tuning.data.model.impl;

import com.ibm.etools.multicore.tuning.data.DataContext;
import com.ibm.etools.multicore.tuning.data.api.Dictionary;
import com.ibm.etools.multicore.tuning.data.api.Dictionary.DictionaryEntry;
import com.ibm.etools.multicore.tuning.data.model.api.DataModelType;
import com.ibm.etools.multicore.tuning.data.model.api.IDataModel;
import com.ibm.etools.multicore.tuning.data.model.api.IFunctionModel;
import com.ibm.etools.multicore.tuning.data.model.api.IFunctionModelCollection;
import com.ibm.etools.multicore.tuning.data.model.api.IModelFilter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The functions of a module (or compilation unit), by name; several functions may share a name. Functions
 * read without enough information to be placed (partial models) are kept aside with weighted edges to the
 * functions they resemble, and {@link #correlate} later merges each into the function it resembles most.
 */
public class FunctionModelCollection extends ValidatableModel implements IFunctionModelCollection {
	private final DataContext _dataContext;
	private final Map<Object, List<IFunctionModel>> _functions = new LinkedHashMap<Object, List<IFunctionModel>>();
	private final List<IFunctionModel> _partials = new ArrayList<IFunctionModel>();
	/** Edges from a partial model to the models it resembles, with their weights. */
	private final Map<IFunctionModel, Map<IFunctionModel, Short>> _edges = new IdentityHashMap<IFunctionModel, Map<IFunctionModel, Short>>();

	public FunctionModelCollection(DataContext dataContext) {
		_dataContext = dataContext;
	}

	public DataContext getDataContext() {
		return _dataContext;
	}

	/** The functions (partial ones too) of the name; empty when none. */
	public synchronized Collection<? extends IDataModel> getDataModel(Object functionName) {
		List<IFunctionModel> result = new ArrayList<IFunctionModel>();
		List<IFunctionModel> named = _functions.get(functionName);
		if (named != null) result.addAll(named);
		for (IFunctionModel partial : _partials) {
			if (functionName != null && functionName.equals(partial.getKey())) result.add(partial);
		}
		return result;
	}

	/** The functions of the name held here, without building anything. */
	public Collection<? extends IDataModel> retrieveDataModel(Object functionName) {
		return getDataModel(functionName);
	}

	public synchronized void replaceFunctionModel(IFunctionModel existing, IFunctionModel replacement) {
		List<IFunctionModel> named = _functions.get(existing.getKey());
		if (named != null && named.remove(existing) && named.isEmpty()) {
			_functions.remove(existing.getKey());
		}
		addMember(replacement);
	}

	public synchronized void addPartialMember(IFunctionModel function) {
		_partials.add(function);
	}

	public synchronized void createEdge(IFunctionModel from, IFunctionModel to, short weight) {
		Map<IFunctionModel, Short> edges = _edges.get(from);
		if (edges == null) {
			edges = new IdentityHashMap<IFunctionModel, Short>();
			_edges.put(from, edges);
		}
		Short old = edges.get(to);
		if (old == null || old.shortValue() < weight) edges.put(to, weight);
	}

	public void createEdgeToConcrete(IFunctionModel partial, IFunctionModel concrete, short weight) {
		createEdge(partial, concrete, weight);
	}

	/**
	 * Merges each partial model into the model it resembles most, when that edge weighs at least minWeight
	 * and the next strongest edge is weaker by more than the threshold (a fraction of the strongest): an
	 * ambiguous partial is not merged. A partial that is not merged becomes a function of its own.
	 */
	public synchronized void correlate(double threshold, short minWeight) {
		List<IFunctionModel> partials = new ArrayList<IFunctionModel>(_partials);
		_partials.clear();
		Map<IFunctionModel, IFunctionModel> mergedInto = new IdentityHashMap<IFunctionModel, IFunctionModel>();
		for (IFunctionModel partial : partials) {
			IFunctionModel best = null;
			short bestWeight = -1;
			short secondWeight = -1;
			Map<IFunctionModel, Short> edges = _edges.get(partial);
			if (edges != null) {
				for (Map.Entry<IFunctionModel, Short> e : edges.entrySet()) {
					if (e.getKey() == partial) continue;
					if (e.getValue() > bestWeight) {
						secondWeight = bestWeight;
						best = e.getKey();
						bestWeight = e.getValue();
					} else if (e.getValue() > secondWeight) {
						secondWeight = e.getValue();
					}
				}
			}
			while (best != null && mergedInto.containsKey(best)) {
				best = mergedInto.get(best);
			}
			if (best != null && bestWeight >= minWeight && secondWeight < (1.0 - threshold) * bestWeight) {
				best.updateDataModel(partial);
				mergedInto.put(partial, best);
			} else {
				if (partial instanceof FunctionModel) ((FunctionModel) partial).setIsPartial(false);
				addMember(partial);
			}
		}
		_edges.clear();
	}

	public synchronized ArrayList<IFunctionModel> getFunctions() {
		ArrayList<IFunctionModel> all = new ArrayList<IFunctionModel>();
		for (List<IFunctionModel> named : _functions.values()) all.addAll(named);
		return all;
	}

	public ArrayList<IFunctionModel> getFunctions(ArrayList<IModelFilter> filters) {
		return filter(getFunctions(), filters);
	}

	public synchronized ArrayList<IFunctionModel> getAllFunctions() {
		ArrayList<IFunctionModel> all = getFunctions();
		all.addAll(_partials);
		return all;
	}

	public ArrayList<IFunctionModel> getAllFunctions(ArrayList<IModelFilter> filters) {
		return filter(getAllFunctions(), filters);
	}

	/** The functions every function filter matches (null when a filter fails). */
	private static ArrayList<IFunctionModel> filter(ArrayList<IFunctionModel> functions, ArrayList<IModelFilter> filters) {
		if (filters == null || filters.isEmpty()) return functions;
		ArrayList<IFunctionModel> result = new ArrayList<IFunctionModel>();
		for (IFunctionModel f : functions) {
			boolean pass = true;
			for (IModelFilter filter : filters) {
				if (filter.getDataModelType() != DataModelType.FunctionModel) continue;
				try {
					if (!filter.match(f)) pass = false;
				} catch (FilterException e) {
					return null;
				}
			}
			if (pass) result.add(f);
		}
		return result;
	}

	public Object getFieldByName(String name) throws NoSuchFieldException {
		throw new NoSuchFieldException(name);
	}

	public void setFieldByName(String name, Object value) throws NoSuchFieldException {
		throw new NoSuchFieldException(name);
	}

	/** A function model (or a provider of one) is added as a member. */
	public void updateDataModel(Object provider) {
		if (provider instanceof FunctionModelProvider) addMember(((FunctionModelProvider) provider).getFunctionModel());
		else if (provider instanceof IFunctionModel) addMember((IFunctionModel) provider);
	}

	public Hashtable<DictionaryEntry, Object> getValidFields() {
		return new Hashtable<DictionaryEntry, Object>();
	}

	public HashSet<DictionaryEntry> getApplicableFields() {
		return new HashSet<DictionaryEntry>();
	}

	public IDataModel newMemberInstance() {
		return new FunctionModel(null, _dataContext);
	}

	public synchronized void addMember(IDataModel member) {
		if (!(member instanceof IFunctionModel)) return;
		IFunctionModel f = (IFunctionModel) member;
		List<IFunctionModel> named = _functions.get(f.getKey());
		if (named == null) {
			named = new ArrayList<IFunctionModel>(1);
			_functions.put(f.getKey(), named);
		}
		if (!named.contains(f)) named.add(f);
	}

	public DictionaryEntry getMemberDictionaryEntry() {
		return Dictionary.function;
	}

	public ArrayList<? extends IDataModel> getMembers() {
		return getFunctions();
	}
}
