package app.media;

/**
 * Loads the data of one kind of model.
 */
public interface ModelLoader extends DataLoader {
}
