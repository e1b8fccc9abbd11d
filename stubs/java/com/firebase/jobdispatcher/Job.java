/* Stand-in for Firebase JobDispatcher (com.firebase.jobdispatcher), which no registry here serves: a job description (service, tag, constraints, trigger, recurrence, lifetime, replace flag, retry strategy, extras) and its builder. */
package com.firebase.jobdispatcher;

import android.os.Bundle;

/** A job to hand to {@link FirebaseJobDispatcher#mustSchedule(Job)}; made by {@link Builder}. */
public final class Job implements JobParameters {
    private final String service;
    private final String tag;
    private final int[] constraints;
    private final JobTrigger trigger;
    private final boolean recurring;
    private final int lifetime;
    private final boolean replaceCurrent;
    private final RetryStrategy retryStrategy;
    private final Bundle extras;

    private Job(Builder builder) {
        service = builder.service.getName();
        tag = builder.tag;
        constraints = builder.constraints.clone();
        trigger = builder.trigger;
        recurring = builder.recurring;
        lifetime = builder.lifetime;
        replaceCurrent = builder.replaceCurrent;
        retryStrategy = builder.retryStrategy;
        extras = builder.extras == null ? null : new Bundle(builder.extras);
    }

    @Override
    public String getService() {
        return service;
    }

    @Override
    public String getTag() {
        return tag;
    }

    @Override
    public Bundle getExtras() {
        return extras;
    }

    /** The {@link Constraint} flags; empty when none were set. */
    public int[] getConstraints() {
        return constraints.clone();
    }

    public JobTrigger getTrigger() {
        return trigger;
    }

    public boolean isRecurring() {
        return recurring;
    }

    /** A {@link Lifetime} value. */
    public int getLifetime() {
        return lifetime;
    }

    public boolean shouldReplaceCurrent() {
        return replaceCurrent;
    }

    public RetryStrategy getRetryStrategy() {
        return retryStrategy;
    }

    /**
     * Builds a {@link Job}; got from {@link FirebaseJobDispatcher#newJobBuilder()}. Defaults: no
     * constraints, {@link Trigger#NOW}, not recurring, {@link Lifetime#UNTIL_NEXT_BOOT}, don't
     * replace a pending job with the same tag, {@link RetryStrategy#DEFAULT_EXPONENTIAL}, no extras.
     */
    public static final class Builder {
        private Class<? extends JobService> service;
        private String tag;
        private int[] constraints = new int[0];
        private JobTrigger trigger = Trigger.NOW;
        private boolean recurring;
        private int lifetime = Lifetime.UNTIL_NEXT_BOOT;
        private boolean replaceCurrent;
        private RetryStrategy retryStrategy = RetryStrategy.DEFAULT_EXPONENTIAL;
        private Bundle extras;

        Builder() {
        }

        /** The JobService subclass that runs the job; it needs a public no-argument constructor. */
        public Builder setService(Class<? extends JobService> service) {
            this.service = service;
            return this;
        }

        /** Names the job: a later job with the same tag replaces or yields to it. */
        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        /** {@link Constraint} flags, all of which must hold for the job to run. */
        public Builder setConstraints(int... constraints) {
            this.constraints = constraints == null ? new int[0] : constraints.clone();
            return this;
        }

        public Builder setTrigger(JobTrigger trigger) {
            this.trigger = trigger;
            return this;
        }

        public Builder setRecurring(boolean recurring) {
            this.recurring = recurring;
            return this;
        }

        /** A {@link Lifetime} value. */
        public Builder setLifetime(int lifetime) {
            this.lifetime = lifetime;
            return this;
        }

        /** Whether this job replaces a pending one with the same tag (else the pending one is kept). */
        public Builder setReplaceCurrent(boolean replaceCurrent) {
            this.replaceCurrent = replaceCurrent;
            return this;
        }

        public Builder setRetryStrategy(RetryStrategy retryStrategy) {
            this.retryStrategy = retryStrategy;
            return this;
        }

        /**
         * Extras handed to the service in {@link JobParameters#getExtras()}. Only boolean, byte,
         * int, long, float, double and String values can be carried; scheduling fails on others.
         */
        public Builder setExtras(Bundle extras) {
            this.extras = extras;
            return this;
        }

        /** @throws IllegalStateException if the service, tag, trigger or retry strategy is missing */
        public Job build() {
            if (service == null) {
                throw new IllegalStateException("A job needs a service");
            }
            if (tag == null || tag.isEmpty()) {
                throw new IllegalStateException("A job needs a tag");
            }
            if (trigger == null) {
                throw new IllegalStateException("A job needs a trigger");
            }
            if (retryStrategy == null) {
                throw new IllegalStateException("A job needs a retry strategy");
            }
            return new Job(this);
        }
    }
}
