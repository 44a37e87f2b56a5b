package com.ibm.etools.multicore.util;

import java.util.ArrayList;

/** A many-to-many relation between left and right objects, without values. */
public class ManyToManyReduction<L, R> {
	private final ManyToMany<L, R, Boolean> _relation = new ManyToMany<L, R, Boolean>();

	public void register(L left, R right) {
		_relation.register(left, right, Boolean.TRUE);
	}

	public ArrayList<R> queryRight(L left) {
		return _relation.queryRight(left);
	}

	public ArrayList<L> queryLeft(R right) {
		return _relation.queryLeft(right);
	}
}
