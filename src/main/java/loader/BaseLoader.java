package loader;

/**
 * Base of the data facades that hand out the backend requests of one subject.
 */
public abstract class BaseLoader {
}
