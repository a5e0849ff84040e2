/*
 * Declares an empty final class with no fields or methods.
 */
package esec.mydrums;

public final class AppConstants {
}
