package net.symetra.mobile.droid.domain.use_case.job

/** The use cases a screen needs to read a job and change its state. */
class UpdateJobUseCase(
    val getLocalJobByStateUseCase: GetLocalJobByStateUseCase,
    val tempStateUseCase: TempStateUseCases,
    val updateRemoteJobUseCase: UpdateRemoteJobUseCase
)
