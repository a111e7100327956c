/*
 * An event a source reports to its listeners; it carries no data.
 */
package app.media.source;

public class SourceEvent {}
