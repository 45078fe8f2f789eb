/*
 * Empty package-private abstract class with no members.
 */
package app.login;

abstract class UnusedBase {
}
