package net.fenrolia.surveyapp.host;

/**
 * The host runner as part of the build's tests: Surefire picks test classes by their names (*Test), and the runner
 * keeps the name that the README's command gives it. It runs the default device file, stubs/device/walk.json.
 */
public class HostRunnerTest extends HostRunner {
}
