package com.jaldafen.model.domain;

/**
 * Base for sign, warning and traffic light messages. It has no setters, so id, priority and
 * revision are fixed at construction.
 */
public class SdkMessage {

	// The message identifier
	private Long id;
	
	// The priority of the message
	private Integer priority;
	
	// The message revision
	private Long revision;
	
	public SdkMessage(Long id, Integer priority, Long revision) {
		this.id = id;
		this.priority = priority;
		this.revision = revision;
	}

	public Long getId() {
		return id;
	}

	public Integer getPriority() {
		return priority;
	}

	public Long getRevision() {
		return revision;
	}
	
}
