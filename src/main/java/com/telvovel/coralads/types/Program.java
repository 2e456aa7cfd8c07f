package com.telvovel.coralads.types;

/**
 * A program offered in the list: its name and a short description.
 */
public class Program {
	/**
	 * Both fields are set once in the constructor and have no setters.
	 */
	private String name;
	private String description;

	public Program(String name, String description) {
		this.name = name;
		this.description = description;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}
}
