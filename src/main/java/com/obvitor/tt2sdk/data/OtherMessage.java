package com.obvitor.tt2sdk.data;

import java.util.HashSet;

/**
 * Suppression notice: the quads and stream names in which messages are not to be subscribed until
 * the given time.
 */
public abstract class OtherMessage implements EntrySource {

	public static OtherMessage create(HashSet<String> quads, HashSet<String> streamNames, long until, int markForDeletion) {
		return new SuppressionData(quads, streamNames, until, markForDeletion);
	}

	public abstract HashSet<String> getQuads();

	public abstract HashSet<String> getStreamNames();

	public abstract long getUntil();

	public abstract int getMarkForDeletion();

	/**
	 * Same set as getQuads.
	 */
	public HashSet<String> getSuppressedQuads() {
		return getQuads();
	}
}
