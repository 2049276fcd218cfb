/*
 * Holds one track group's media format, segment timeline, id string and track lists as final
 * fields.
 */
package unnamed;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;

public final class TrackGroupHolder {
	public final MediaFormatInfo format;
	public final ImmutableList samples;
	public final SegmentInfo timeline;
	public final String id;
	public final ArrayList tracks;
	public final ArrayList extras;

	/**
	 * samples is an ImmutableList copy of trackGroups, so later changes to that list do not reach
	 * it. tracks and extras share the caller's ArrayLists.
	 */
	public TrackGroupHolder(MediaFormatInfo format, ArrayList trackGroups, SegmentInfo segmentTimeline, String trackTypeCamel, ArrayList trackIds, ArrayList chunkDurations, ArrayList chunkTimes, ArrayList chunkCounts) {
		this.format = format;
		this.samples = ImmutableList.copyOf(trackGroups);
		this.timeline = segmentTimeline;
		this.id = trackTypeCamel;
		this.tracks = trackIds;
		this.extras = chunkDurations;
	}
}
