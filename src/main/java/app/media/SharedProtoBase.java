/*
 * Abstract subclass of BaseElement that adds no members.
 */
package app.media;

public abstract class SharedProtoBase extends BaseElement {}
