/*
 * Pairs a message-map mappable reference with the root proxy and the query operation proxy for one
 * database operation; all three are fixed by the constructor and only read afterwards.
 */
package com.ibm.etools.mft.map.msgmap.utils;

import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.msl.mapping.rdb.proxy.AbstractQueryProxy;
import com.ibm.msl.mapping.rdb.proxy.AbstractRootProxy;

public class DatabaseOperationDescriptor
{
	private MappableReferenceExpression mre;
	private AbstractRootProxy mslRootProxy;
	private AbstractQueryProxy mslOperationProxy;

	/**
	 * Stores each argument as given, without null checks, so getters may return null.
	 */
	public DatabaseOperationDescriptor(MappableReferenceExpression mre, AbstractRootProxy mslRootProxy, AbstractQueryProxy mslOperationProxy)
	{
		super();
		this.mre = mre;
		this.mslRootProxy = mslRootProxy;
		this.mslOperationProxy = mslOperationProxy;
	}

	public MappableReferenceExpression getMsgmapMappableReference()
	{
		return mre;
	}

	public AbstractRootProxy getMslRootProxy()
	{
		return mslRootProxy;
	}

	public AbstractQueryProxy getMslOperationProxy()
	{
		return mslOperationProxy;
	}
}
