package app.iteration;

/** A sequence of items that can be iterated more than once. */
public interface ItemSequence<T> extends Iterable<T> {
}
