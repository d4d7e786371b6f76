/*
 * Stand-in for com.yandex.metrica.ConfigurationJobService, the AppMetrica SDK's configuration job
 * service: outside code that can't be had here. Callers only use JobService.jobFinished, so the
 * job itself (onStartJob, onStopJob) is left abstract.
 */
package com.yandex.metrica;

import android.app.job.JobService;

public abstract class ConfigurationJobService extends JobService {
}
