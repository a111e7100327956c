/*
 * Player metadata handed to listeners; the class holds no fields.
 */
package app.player.metadata;

public class PlayerMetadata {}
